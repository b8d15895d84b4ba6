package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's special margin stock query packet (function 741, sub-system 112).
 */
public class MarginConventionStockQuery extends TradePacket {

	public MarginConventionStockQuery() {
		super(112, 741);
	}

	public MarginConventionStockQuery(byte[] body) {
		super(body);
	}
}
