package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product cancel packet (function 7476).
 */
public class CashProductCancelPacket extends TradePacket {

	public CashProductCancelPacket() {
		super(7476);
	}

	public CashProductCancelPacket(byte[] body) {
		super(body);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}
}
