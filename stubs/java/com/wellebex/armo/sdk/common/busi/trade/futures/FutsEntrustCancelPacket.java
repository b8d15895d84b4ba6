package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's futures cancel entrust packet (function 1005).
 */
public class FutsEntrustCancelPacket extends TradePacket {

	public FutsEntrustCancelPacket() {
		super(1005);
	}

	public FutsEntrustCancelPacket(byte[] body) {
		super(body);
	}
}
