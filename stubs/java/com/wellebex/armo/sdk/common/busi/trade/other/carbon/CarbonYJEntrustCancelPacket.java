package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon listed-trade cancel packet (function 304).
 */
public class CarbonYJEntrustCancelPacket extends TradePacket {

	public CarbonYJEntrustCancelPacket() {
		super(304);
	}

	public CarbonYJEntrustCancelPacket(byte[] body) {
		super(body);
	}
}
