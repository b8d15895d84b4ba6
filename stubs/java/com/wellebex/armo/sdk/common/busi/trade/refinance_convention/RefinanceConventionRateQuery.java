package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance rate query packet (function 9003).
 */
public class RefinanceConventionRateQuery extends TradePacket {

	public RefinanceConventionRateQuery() {
		super(9003);
	}

	public RefinanceConventionRateQuery(byte[] body) {
		super(body);
	}

	public String getRefRate() {
		return getInfoByParam("ref_rate");
	}

	public void setRefBs(String refBs) {
		setInfoByParam("ref_bs", refBs);
	}

	public void setRefTerm(String refTerm) {
		setInfoByParam("ref_term", refTerm);
	}

	public void setRefType(String refType) {
		setInfoByParam("ref_type", refType);
	}
}
