package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon fund query packet (function 405).
 */
public class CarbonQueryFundPacket extends TradePacket {

	public CarbonQueryFundPacket() {
		super(405);
	}

	public CarbonQueryFundPacket(byte[] body) {
		super(body);
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}
}
