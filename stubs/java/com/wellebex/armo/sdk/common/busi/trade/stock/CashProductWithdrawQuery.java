package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product reserve query packet (function 7477).
 * The code names no function number for it; the stand-in chose this one.
 */
public class CashProductWithdrawQuery extends TradePacket {

	public CashProductWithdrawQuery() {
		super(7477);
	}

	public CashProductWithdrawQuery(byte[] body) {
		super(body);
	}
}
