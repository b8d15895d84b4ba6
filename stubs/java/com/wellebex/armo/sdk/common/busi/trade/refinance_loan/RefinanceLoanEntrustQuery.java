package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance loan entrust query packet (function 9055).
 */
public class RefinanceLoanEntrustQuery extends TradePacket {

	public RefinanceLoanEntrustQuery() {
		super(9055);
	}

	public RefinanceLoanEntrustQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}
}
