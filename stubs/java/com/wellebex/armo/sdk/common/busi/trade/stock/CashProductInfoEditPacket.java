package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product modify packet (function 7471).
 */
public class CashProductInfoEditPacket extends TradePacket {

	public CashProductInfoEditPacket() {
		super(7471);
	}

	public CashProductInfoEditPacket(byte[] body) {
		super(body);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	public void setOfcashBalance(String ofcashBalance) {
		setInfoByParam("ofcash_balance", ofcashBalance);
	}

	public void setOfcashStatus(String ofcashStatus) {
		setInfoByParam("ofcash_status", ofcashStatus);
	}
}
