package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product registration query packet (function 7470).
 */
public class CashProductRegQuery extends TradePacket {

	public CashProductRegQuery() {
		super(7470);
	}

	public CashProductRegQuery(byte[] body) {
		super(body);
	}
}
