package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's collateral security info query packet (function 714, sub-system 112).
 * The code names no function number for it; the stand-in chose this one.
 */
public class MarginSecuAssureInfoQuery extends TradePacket {

	public MarginSecuAssureInfoQuery() {
		super(112, 714);
	}

	public MarginSecuAssureInfoQuery(byte[] body) {
		super(body);
	}
}
