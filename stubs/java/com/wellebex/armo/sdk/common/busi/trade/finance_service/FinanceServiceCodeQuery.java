package com.wellebex.armo.sdk.common.busi.trade.finance_service;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's service product query packet (function 10000).
 */
public class FinanceServiceCodeQuery extends TradePacket {

	public FinanceServiceCodeQuery() {
		super(10000);
	}

	public FinanceServiceCodeQuery(byte[] body) {
		super(body);
	}

	public String getEcontractContent() {
		return getInfoByParam("econtract_content");
	}

	public String getEcontractFlag() {
		return getInfoByParam("econtract_flag");
	}

	public String getIssuePrice() {
		return getInfoByParam("issue_price");
	}

	public String getProdName() {
		return getInfoByParam("prod_name");
	}

	public String getProdTerm() {
		return getInfoByParam("prod_term");
	}

	public String getProdtaNo() {
		return getInfoByParam("prodta_no");
	}
}
