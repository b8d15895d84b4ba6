package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon bidding today entrust query packet (function 611).
 */
public class CarbonDJQueryTodayGoodEntrustPacket extends TradePacket {

	public CarbonDJQueryTodayGoodEntrustPacket() {
		super(611);
	}

	public CarbonDJQueryTodayGoodEntrustPacket(byte[] body) {
		super(body);
	}
}
