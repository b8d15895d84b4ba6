package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's securities financial product query packet (function 10400).
 */
public class FinanceSecuCodeQuery extends TradePacket {

	public FinanceSecuCodeQuery() {
		super(10400);
	}

	public FinanceSecuCodeQuery(byte[] body) {
		super(body);
	}

	public String getProdEndDate() {
		return getInfoByParam("prod_end_date");
	}

	public String getProdName() {
		return getInfoByParam("prod_name");
	}

	public String getProdpreRatio() {
		return getInfoByParam("prodpre_ratio");
	}

	public String getProdtaNo() {
		return getInfoByParam("prodta_no");
	}
}
