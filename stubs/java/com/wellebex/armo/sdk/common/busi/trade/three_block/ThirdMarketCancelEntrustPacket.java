package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's third market cancel entrust packet (function 334).
 */
public class ThirdMarketCancelEntrustPacket extends TradePacket {

	public ThirdMarketCancelEntrustPacket() {
		super(334);
	}

	public ThirdMarketCancelEntrustPacket(byte[] body) {
		super(body);
	}
}
