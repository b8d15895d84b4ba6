package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon bidding buyer entrust packet (function 602).
 */
public class CarbonDJBuyerBuyEntrustPacket extends TradePacket {

	public CarbonDJBuyerBuyEntrustPacket() {
		super(602);
	}

	public CarbonDJBuyerBuyEntrustPacket(byte[] body) {
		super(body);
	}
}
