package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase pledgeable stock query packet (function 28537).
 */
public class RepurchaseStockQuery extends TradePacket {

	public RepurchaseStockQuery() {
		super(28537);
	}

	public RepurchaseStockQuery(byte[] body) {
		super(body);
	}
}
