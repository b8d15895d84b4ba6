package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's trust product entrust query packet (function 8101).
 * The code names no function number for it; the stand-in chose this one.
 */
public class TrustEntrustQuery extends TradePacket {

	public TrustEntrustQuery() {
		super(8101);
	}

	public TrustEntrustQuery(byte[] body) {
		super(body);
	}
}
