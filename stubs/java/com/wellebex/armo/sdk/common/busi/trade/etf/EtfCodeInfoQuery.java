package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's ETF code info query packet (function 6304).
 */
public class EtfCodeInfoQuery extends TradePacket {

	public EtfCodeInfoQuery() {
		super(6304);
	}

	public EtfCodeInfoQuery(byte[] body) {
		super(body);
	}
}
