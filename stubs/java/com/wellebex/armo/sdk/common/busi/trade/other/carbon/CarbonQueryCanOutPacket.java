package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon transfer-out amount query packet (function 308).
 */
public class CarbonQueryCanOutPacket extends TradePacket {

	public CarbonQueryCanOutPacket() {
		super(308);
	}

	public CarbonQueryCanOutPacket(byte[] body) {
		super(body);
	}

	public String getOrigAmountOut() {
		return getInfoByParam("orig_amount_out");
	}

	public String getTradeAmountOut() {
		return getInfoByParam("trade_amount_out");
	}

	public void setRequestNum(String requestNum) {
		setInfoByParam("request_num", requestNum);
	}
}
