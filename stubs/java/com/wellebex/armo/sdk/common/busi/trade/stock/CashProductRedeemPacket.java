package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product redemption packet (function 7473).
 * The code names no function number for it; the stand-in chose this one.
 */
public class CashProductRedeemPacket extends TradePacket {

	public CashProductRedeemPacket() {
		super(7473);
	}

	public CashProductRedeemPacket(byte[] body) {
		super(body);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}
}
