package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance entrust query packet (function 9018).
 */
public class RefinanceConventionEntrustQuery extends TradePacket {

	public RefinanceConventionEntrustQuery() {
		super(9018);
	}

	public RefinanceConventionEntrustQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}
}
