package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's lending return enable amount query packet (function 701, sub-system 112).
 */
public class MarginSloEntrustCodePacket extends TradePacket {

	public MarginSloEntrustCodePacket() {
		super(112, 701);
	}

	public MarginSloEntrustCodePacket(byte[] body) {
		super(body);
	}

	public String getEnableReturnAmount() {
		return getInfoByParam("enable_return_amount");
	}
}
