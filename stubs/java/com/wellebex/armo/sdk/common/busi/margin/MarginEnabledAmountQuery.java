package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin enabled amount query packet (function 301, sub-system 112).
 */
public class MarginEnabledAmountQuery extends TradePacket {

	public MarginEnabledAmountQuery() {
		super(112, 301);
	}

	public MarginEnabledAmountQuery(byte[] body) {
		super(body);
	}
}
