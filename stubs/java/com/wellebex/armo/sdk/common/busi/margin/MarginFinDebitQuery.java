package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's financing debit query packet (function 721, sub-system 112).
 */
public class MarginFinDebitQuery extends TradePacket {

	public MarginFinDebitQuery() {
		super(112, 721);
	}

	public MarginFinDebitQuery(byte[] body) {
		super(body);
	}

	public void setStartDate(String startDate) {
		setInfoByParam("start_date", startDate);
	}
}
