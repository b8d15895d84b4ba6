package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank financial product redemption packet (function 10313).
 */
public class FinanceBankRedeem extends TradePacket {

	public FinanceBankRedeem() {
		super(10313);
	}

	public FinanceBankRedeem(byte[] body) {
		super(body);
	}
}
