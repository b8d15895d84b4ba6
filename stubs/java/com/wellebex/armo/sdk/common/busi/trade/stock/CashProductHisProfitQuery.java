package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product history profit query packet (function 28414).
 */
public class CashProductHisProfitQuery extends TradePacket {

	public CashProductHisProfitQuery() {
		super(28414);
	}

	public CashProductHisProfitQuery(byte[] body) {
		super(body);
	}
}
