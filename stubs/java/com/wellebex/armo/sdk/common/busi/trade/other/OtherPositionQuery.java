package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait position query packet (function 1503).
 * The code names no function number for it; the stand-in chose this one.
 */
public class OtherPositionQuery extends TradePacket {

	public OtherPositionQuery() {
		super(1503);
	}

	public OtherPositionQuery(byte[] body) {
		super(body);
	}
}
