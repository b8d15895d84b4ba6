package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's server time query packet (function 1020).
 * The code names no function number for it; the stand-in chose this one.
 */
public class MacsGetSysTimePacket extends TradePacket {

	public MacsGetSysTimePacket() {
		super(1020);
	}

	public MacsGetSysTimePacket(byte[] body) {
		super(body);
	}
}
