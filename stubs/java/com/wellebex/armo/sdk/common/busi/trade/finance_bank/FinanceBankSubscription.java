package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank financial product subscription packet (function 10311).
 */
public class FinanceBankSubscription extends TradePacket {

	public FinanceBankSubscription() {
		super(10311);
	}

	public FinanceBankSubscription(byte[] body) {
		super(body);
	}
}
