package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon transfer-in amount query packet (function 307).
 */
public class CarbonQueryNeedInPacket extends TradePacket {

	public CarbonQueryNeedInPacket() {
		super(307);
	}

	public CarbonQueryNeedInPacket(byte[] body) {
		super(body);
	}

	public String getAmountIn() {
		return getInfoByParam("amount_in");
	}

	public void setRequestNum(String requestNum) {
		setInfoByParam("request_num", requestNum);
	}
}
