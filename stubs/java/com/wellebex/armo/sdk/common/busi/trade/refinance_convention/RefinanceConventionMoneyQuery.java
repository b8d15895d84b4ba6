package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance maximum money query packet (function 9011).
 */
public class RefinanceConventionMoneyQuery extends TradePacket {

	public RefinanceConventionMoneyQuery() {
		super(9011);
	}

	public RefinanceConventionMoneyQuery(byte[] body) {
		super(body);
	}

	public String getHighBalance() {
		return getInfoByParam("high_balance");
	}

	public void setRefpreapplyMode(String refpreapplyMode) {
		setInfoByParam("refpreapply_mode", refpreapplyMode);
	}
}
