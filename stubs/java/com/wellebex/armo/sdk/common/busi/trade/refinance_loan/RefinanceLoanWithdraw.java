package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance loan cancel packet (function 9052).
 */
public class RefinanceLoanWithdraw extends TradePacket {

	public RefinanceLoanWithdraw() {
		super(9052);
	}

	public RefinanceLoanWithdraw(byte[] body) {
		super(body);
	}

	public void setAllotNo(String allotNo) {
		setInfoByParam("allot_no", allotNo);
	}

	public void setEntrustNo(String entrustNo) {
		setInfoByParam("entrust_no", entrustNo);
	}
}
