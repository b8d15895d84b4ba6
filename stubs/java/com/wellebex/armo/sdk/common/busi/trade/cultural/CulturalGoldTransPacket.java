package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cultural exchange gold transfer application packet (function 28602).
 */
public class CulturalGoldTransPacket extends TradePacket {

	public CulturalGoldTransPacket() {
		super(28602);
	}

	public CulturalGoldTransPacket(byte[] body) {
		super(body);
	}
}
