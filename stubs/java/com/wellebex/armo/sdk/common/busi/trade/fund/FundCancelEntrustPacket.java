package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's fund cancel entrust packet (function 7404).
 */
public class FundCancelEntrustPacket extends TradePacket {

	public FundCancelEntrustPacket() {
		super(7404);
	}

	public FundCancelEntrustPacket(byte[] body) {
		super(body);
	}
}
