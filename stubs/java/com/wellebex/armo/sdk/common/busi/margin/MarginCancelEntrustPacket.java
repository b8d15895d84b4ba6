package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin cancel entrust packet (function 304, sub-system 112).
 */
public class MarginCancelEntrustPacket extends TradePacket {

	public MarginCancelEntrustPacket() {
		super(112, 304);
	}

	public MarginCancelEntrustPacket(byte[] body) {
		super(body);
	}
}
