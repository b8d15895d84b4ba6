package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank account query packet (function 452).
 */
public class BankAccountQuery extends TradePacket {

	public BankAccountQuery() {
		super(452);
	}

	public BankAccountQuery(byte[] body) {
		super(body);
	}

	public String getBankAccount() {
		return getInfoByParam("bank_account");
	}

	public String getBankName() {
		return getInfoByParam("bank_name");
	}

	public String getBankNo() {
		return getInfoByParam("bank_no");
	}
}
