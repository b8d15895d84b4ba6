package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance contract query packet (function 9019).
 */
public class RefinanceConventionContractQuery extends TradePacket {

	public RefinanceConventionContractQuery() {
		super(9019);
	}

	public RefinanceConventionContractQuery(byte[] body) {
		super(body);
	}
}
