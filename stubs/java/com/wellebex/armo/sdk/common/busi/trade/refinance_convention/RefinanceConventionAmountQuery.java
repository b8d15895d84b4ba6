package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance maximum amount query packet (function 9010).
 */
public class RefinanceConventionAmountQuery extends TradePacket {

	public RefinanceConventionAmountQuery() {
		super(9010);
	}

	public RefinanceConventionAmountQuery(byte[] body) {
		super(body);
	}

	public String getHighAmount() {
		return getInfoByParam("high_amount");
	}

	public void setRefTerm(String refTerm) {
		setInfoByParam("ref_term", refTerm);
	}

	public void setRefpreapplyMode(String refpreapplyMode) {
		setInfoByParam("refpreapply_mode", refpreapplyMode);
	}
}
