package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's OTC customer holding query packet (function 13008).
 */
public class OTCCustomerHoldingQuery extends TradePacket {

	public OTCCustomerHoldingQuery() {
		super(13008);
	}

	public OTCCustomerHoldingQuery(byte[] body) {
		super(body);
	}
}
