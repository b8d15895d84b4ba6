package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank financial product query packet (function 10300).
 */
public class FinanceBankCodeQuery extends TradePacket {

	public FinanceBankCodeQuery() {
		super(10300);
	}

	public FinanceBankCodeQuery(byte[] body) {
		super(body);
	}

	public String getEcontractContent() {
		return getInfoByParam("econtract_content");
	}

	public String getEcontractFlag() {
		return getInfoByParam("econtract_flag");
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

	public String getProdriskLevel() {
		return getInfoByParam("prodrisk_level");
	}

	public String getProdtaNo() {
		return getInfoByParam("prodta_no");
	}
}
