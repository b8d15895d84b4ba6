package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance loan enable amount query packet (function 9050).
 */
public class RefinanceLoanAmountQuery extends TradePacket {

	public RefinanceLoanAmountQuery() {
		super(9050);
	}

	public RefinanceLoanAmountQuery(byte[] body) {
		super(body);
	}
}
