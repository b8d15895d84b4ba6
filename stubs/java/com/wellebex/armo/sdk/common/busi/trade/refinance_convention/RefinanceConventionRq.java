package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention securities lending entrust packet (function 9014).
 */
public class RefinanceConventionRq extends TradePacket {

	public RefinanceConventionRq() {
		super(9014);
	}

	public RefinanceConventionRq(byte[] body) {
		super(body);
	}

	public String getRefpreapplyId() {
		return getInfoByParam("refpreapply_id");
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
