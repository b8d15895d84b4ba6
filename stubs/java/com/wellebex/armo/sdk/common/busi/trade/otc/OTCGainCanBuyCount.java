package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's OTC can-buy amount query packet (function 13001).
 */
public class OTCGainCanBuyCount extends TradePacket {

	public OTCGainCanBuyCount() {
		super(13001);
	}

	public OTCGainCanBuyCount(byte[] body) {
		super(body);
	}
}
