package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's currency ETF redemption packet (function 28527).
 * The code names no function number for it; the stand-in chose this one.
 */
public class CurrencyRedemptionPacket extends TradePacket {

	public CurrencyRedemptionPacket() {
		super(28527);
	}

	public CurrencyRedemptionPacket(byte[] body) {
		super(body);
	}
}
