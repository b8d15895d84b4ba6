package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance history contract query packet (function 9091).
 */
public class RefinanceConventionHisContractQuery extends TradePacket {

	public RefinanceConventionHisContractQuery() {
		super(9091);
	}

	public RefinanceConventionHisContractQuery(byte[] body) {
		super(body);
	}
}
