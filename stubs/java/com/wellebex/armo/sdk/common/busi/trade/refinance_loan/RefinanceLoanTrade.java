package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance loan entrust packet (function 9051).
 */
public class RefinanceLoanTrade extends TradePacket {

	public RefinanceLoanTrade() {
		super(9051);
	}

	public RefinanceLoanTrade(byte[] body) {
		super(body);
	}

	public void setCbpconferId(String cbpconferId) {
		setInfoByParam("cbpconfer_id", cbpconferId);
	}

	public void setRefRate(String refRate) {
		setInfoByParam("ref_rate", refRate);
	}

	public void setRefTerm(String refTerm) {
		setInfoByParam("ref_term", refTerm);
	}
}
