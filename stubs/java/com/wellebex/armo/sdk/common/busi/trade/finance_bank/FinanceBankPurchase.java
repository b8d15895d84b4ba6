package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank financial product purchase packet (function 10312).
 */
public class FinanceBankPurchase extends TradePacket {

	public FinanceBankPurchase() {
		super(10312);
	}

	public FinanceBankPurchase(byte[] body) {
		super(body);
	}
}
