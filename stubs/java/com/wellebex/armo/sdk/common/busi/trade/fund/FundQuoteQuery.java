package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's fund quote query packet (function 7400).
 * The code names no function number for it; the stand-in chose this one.
 */
public class FundQuoteQuery extends TradePacket {

	public FundQuoteQuery() {
		super(7400);
	}

	public FundQuoteQuery(byte[] body) {
		super(body);
	}
}
