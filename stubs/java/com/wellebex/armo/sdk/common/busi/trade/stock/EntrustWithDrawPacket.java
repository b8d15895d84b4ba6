package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cancel entrust packet (function 304).
 */
public class EntrustWithDrawPacket extends TradePacket {

	public EntrustWithDrawPacket() {
		super(304);
	}

	public EntrustWithDrawPacket(byte[] body) {
		super(body);
	}
}
