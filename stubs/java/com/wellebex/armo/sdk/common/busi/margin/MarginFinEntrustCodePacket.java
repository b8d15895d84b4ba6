package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's financing repay enable amount query packet (function 700, sub-system 112).
 */
public class MarginFinEntrustCodePacket extends TradePacket {

	public MarginFinEntrustCodePacket() {
		super(112, 700);
	}

	public MarginFinEntrustCodePacket(byte[] body) {
		super(body);
	}
}
