package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's enable (buyable) amount query packet (function 301).
 */
public class EntrustPricePacket extends TradePacket {

	public EntrustPricePacket() {
		super(301);
	}

	public EntrustPricePacket(byte[] body) {
		super(body);
	}
}
