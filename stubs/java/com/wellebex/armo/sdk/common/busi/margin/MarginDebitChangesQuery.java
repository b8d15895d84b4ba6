package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin debit changes query packet (function 728, sub-system 112).
 */
public class MarginDebitChangesQuery extends TradePacket {

	public MarginDebitChangesQuery() {
		super(112, 728);
	}

	public MarginDebitChangesQuery(byte[] body) {
		super(body);
	}
}
