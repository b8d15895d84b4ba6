package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's securities financial product redemption packet (function 10413).
 */
public class FinanceSecuRedeem extends TradePacket {

	public FinanceSecuRedeem() {
		super(10413);
	}

	public FinanceSecuRedeem(byte[] body) {
		super(body);
	}
}
