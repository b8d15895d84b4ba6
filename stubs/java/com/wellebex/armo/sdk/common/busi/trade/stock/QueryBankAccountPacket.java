package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank account query packet (function 452).
 */
public class QueryBankAccountPacket extends TradePacket {

	public QueryBankAccountPacket() {
		super(452);
	}

	public QueryBankAccountPacket(byte[] body) {
		super(body);
	}

	public String getBankAccount() {
		return getInfoByParam("bank_account");
	}

	public String getBankName() {
		return getInfoByParam("bank_name");
	}

	public String getBankNum() {
		return getInfoByParam("bank_num");
	}

	public String getBankPwdRequire() {
		return getInfoByParam("bank_pwd_require");
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}

	public String getShowpassword() {
		return getInfoByParam("showpassword");
	}
}
