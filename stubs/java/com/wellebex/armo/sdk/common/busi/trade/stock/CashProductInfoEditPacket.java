package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cash product modify packet (function 7471).
 */
public class CashProductInfoEditPacket extends TradePacket {

	public CashProductInfoEditPacket() {
		super(7471);
	}

	public CashProductInfoEditPacket(byte[] body) {
		super(body);
	}
}
