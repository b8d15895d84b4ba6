package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance history entrust query packet (function 9090).
 */
public class RefinanceConventionHisEntrustQuery extends TradePacket {

	public RefinanceConventionHisEntrustQuery() {
		super(9090);
	}

	public RefinanceConventionHisEntrustQuery(byte[] body) {
		super(body);
	}
}
