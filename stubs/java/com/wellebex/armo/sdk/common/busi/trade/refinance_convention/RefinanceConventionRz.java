package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention financing entrust packet (function 9013).
 */
public class RefinanceConventionRz extends TradePacket {

	public RefinanceConventionRz() {
		super(9013);
	}

	public RefinanceConventionRz(byte[] body) {
		super(body);
	}

	public String getRefpreapplyId() {
		return getInfoByParam("refpreapply_id");
	}

	public void setEntrustBalance(String entrustBalance) {
		setInfoByParam("entrust_balance", entrustBalance);
	}

	public void setRefTerm(String refTerm) {
		setInfoByParam("ref_term", refTerm);
	}

	public void setRefpreapplyMode(String refpreapplyMode) {
		setInfoByParam("refpreapply_mode", refpreapplyMode);
	}

	public void setStartDate(String startDate) {
		setInfoByParam("start_date", startDate);
	}
}
