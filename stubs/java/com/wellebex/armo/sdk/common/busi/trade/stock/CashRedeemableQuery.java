package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product redeemable amount query packet (function 7474).
 * The code names no function number for it; the stand-in chose this one.
 */
public class CashRedeemableQuery extends TradePacket {

	public CashRedeemableQuery() {
		super(7474);
	}

	public CashRedeemableQuery(byte[] body) {
		super(body);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}
}
