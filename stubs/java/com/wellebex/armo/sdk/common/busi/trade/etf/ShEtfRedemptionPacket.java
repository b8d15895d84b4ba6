package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's ETF redemption packet (function 7702).
 * The code names no function number for it; the stand-in chose this one.
 */
public class ShEtfRedemptionPacket extends TradePacket {

	public ShEtfRedemptionPacket() {
		super(7702);
	}

	public ShEtfRedemptionPacket(byte[] body) {
		super(body);
	}
}
