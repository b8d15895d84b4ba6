package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's currency ETF redemption query packet (function 28529).
 */
public class FundMonetaryRedQueryPacket extends TradePacket {

	public FundMonetaryRedQueryPacket() {
		super(28529);
	}

	public FundMonetaryRedQueryPacket(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}

	public void setQueryType(String queryType) {
		setInfoByParam("query_type", queryType);
	}
}
