package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cultural exchange gold transfer query packet (function 28603).
 * The code names no function number for it; the stand-in chose this one.
 */
public class CulturalGoldTransQuery extends TradePacket {

	public CulturalGoldTransQuery() {
		super(28603);
	}

	public CulturalGoldTransQuery(byte[] body) {
		super(body);
	}

	public void setStartDate(String startDate) {
		setInfoByParam("start_date", startDate);
	}

	public void setTransType(String transType) {
		setInfoByParam("trans_type", transType);
	}
}
