package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's delivery application packet (function 306).
 */
public class DeliveryApplicationPacket extends TradePacket {

	public DeliveryApplicationPacket() {
		super(306);
	}

	public DeliveryApplicationPacket(byte[] body) {
		super(body);
	}
}
