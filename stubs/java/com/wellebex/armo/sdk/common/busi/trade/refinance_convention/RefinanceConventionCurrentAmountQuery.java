package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance lendable securities query packet (function 9012).
 * The code names no function number for it; the stand-in chose this one.
 */
public class RefinanceConventionCurrentAmountQuery extends TradePacket {

	public RefinanceConventionCurrentAmountQuery() {
		super(9012);
	}

	public RefinanceConventionCurrentAmountQuery(byte[] body) {
		super(body);
	}
}
