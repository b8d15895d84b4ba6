package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's financing debit details query packet (function 720, sub-system 112).
 */
public class MarginFinDebitDetailsQuery extends TradePacket {

	public MarginFinDebitDetailsQuery() {
		super(112, 720);
	}

	public MarginFinDebitDetailsQuery(byte[] body) {
		super(body);
	}

	public void setStartDate(String startDate) {
		setInfoByParam("start_date", startDate);
	}
}
