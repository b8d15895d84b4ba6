package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait bill confirm packet (function 1008).
 */
public class OtherBillQuery extends TradePacket {

	public OtherBillQuery() {
		super(1008);
	}

	public OtherBillQuery(byte[] body) {
		super(body);
	}

	public void setCheckDate(String checkDate) {
		setInfoByParam("check_date", checkDate);
	}

	public void setCheckTime(String checkTime) {
		setInfoByParam("check_time", checkTime);
	}
}
