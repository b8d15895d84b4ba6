package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin non-trade entrust query packet (function 713, sub-system 112).
 */
public class MarginNontradeEntrustQuery extends TradePacket {

	public MarginNontradeEntrustQuery() {
		super(112, 713);
	}

	public MarginNontradeEntrustQuery(byte[] body) {
		super(body);
	}
}
