package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's securities-lending target query packet (function 727, sub-system 112).
 */
public class MarginSloTypeQuery extends TradePacket {

	public MarginSloTypeQuery() {
		super(112, 727);
	}

	public MarginSloTypeQuery(byte[] body) {
		super(body);
	}
}
