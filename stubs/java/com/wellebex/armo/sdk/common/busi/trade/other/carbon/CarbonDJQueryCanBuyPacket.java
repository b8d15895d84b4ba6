package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon bidding can-buy query packet (function 608).
 */
public class CarbonDJQueryCanBuyPacket extends TradePacket {

	public CarbonDJQueryCanBuyPacket() {
		super(608);
	}

	public CarbonDJQueryCanBuyPacket(byte[] body) {
		super(body);
	}
}
