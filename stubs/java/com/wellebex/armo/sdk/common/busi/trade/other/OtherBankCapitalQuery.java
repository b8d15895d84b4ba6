package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait fund balance query packet (function 1508).
 */
public class OtherBankCapitalQuery extends TradePacket {

	public OtherBankCapitalQuery() {
		super(1508);
	}

	public OtherBankCapitalQuery(byte[] body) {
		super(body);
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}

	public void setFuturesAccount(String futuresAccount) {
		setInfoByParam("futures_account", futuresAccount);
	}
}
