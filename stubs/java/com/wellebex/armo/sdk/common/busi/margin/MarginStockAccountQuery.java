package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's credit stock holder account query packet (function 407, sub-system 112).
 */
public class MarginStockAccountQuery extends TradePacket {

	public MarginStockAccountQuery() {
		super(112, 407);
	}

	public MarginStockAccountQuery(byte[] body) {
		super(body);
	}
}
