package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's third market (bargaining) quote query packet (function 6177).
 */
public class ThirdMarketQuoteQuery extends TradePacket {

	public ThirdMarketQuoteQuery() {
		super(6177);
	}

	public ThirdMarketQuoteQuery(byte[] body) {
		super(body);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setTransType(String transType) {
		setInfoByParam("trans_type", transType);
	}
}
