package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product registration packet (function 7472).
 * The code names no function number for it; the stand-in chose this one.
 */
public class CashProductRegPacket extends TradePacket {

	public CashProductRegPacket() {
		super(7472);
	}

	public CashProductRegPacket(byte[] body) {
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

	public void setTransAccount(String transAccount) {
		setInfoByParam("trans_account", transAccount);
	}
}
