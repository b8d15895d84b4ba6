package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin annual interest rate query packet (function 729, sub-system 112).
 */
public class MarginAnnualInterestQuery extends TradePacket {

	public MarginAnnualInterestQuery() {
		super(112, 729);
	}

	public MarginAnnualInterestQuery(byte[] body) {
		super(body);
	}
}
