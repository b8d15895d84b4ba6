package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's fund (capital) query packet (function 405).
 */
public class BankCapitalQuery extends TradePacket {

	public BankCapitalQuery() {
		super(405);
	}

	public BankCapitalQuery(byte[] body) {
		super(body);
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}
}
