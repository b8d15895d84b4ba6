package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cultural exchange bank query packet (function 28600).
 */
public class CulturalBankQuery extends TradePacket {

	public CulturalBankQuery() {
		super(28600);
	}

	public CulturalBankQuery(byte[] body) {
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
