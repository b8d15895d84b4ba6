package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's special margin money query packet (function 740, sub-system 112).
 */
public class MarginConventionMoneyQuery extends TradePacket {

	public MarginConventionMoneyQuery() {
		super(112, 740);
	}

	public MarginConventionMoneyQuery(byte[] body) {
		super(body);
	}
}
