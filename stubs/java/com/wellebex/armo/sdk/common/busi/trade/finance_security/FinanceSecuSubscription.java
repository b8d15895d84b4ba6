package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's securities financial product subscription packet (function 10411).
 */
public class FinanceSecuSubscription extends TradePacket {

	public FinanceSecuSubscription() {
		super(10411);
	}

	public FinanceSecuSubscription(byte[] body) {
		super(body);
	}
}
