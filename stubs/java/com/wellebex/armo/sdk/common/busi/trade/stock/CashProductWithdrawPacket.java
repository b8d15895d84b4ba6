package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product reserve setting packet (function 7475).
 * The code names no function number for it; the stand-in chose this one.
 */
public class CashProductWithdrawPacket extends TradePacket {

	public CashProductWithdrawPacket() {
		super(7475);
	}

	public CashProductWithdrawPacket(byte[] body) {
		super(body);
	}

	public void setExpiryDate(String expiryDate) {
		setInfoByParam("expiry_date", expiryDate);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setOfcashBalance(String ofcashBalance) {
		setInfoByParam("ofcash_balance", ofcashBalance);
	}
}
