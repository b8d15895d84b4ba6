package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's securities-lending debit query packet (function 722, sub-system 112).
 */
public class MarginSloDebitQuery extends TradePacket {

	public MarginSloDebitQuery() {
		super(112, 722);
	}

	public MarginSloDebitQuery(byte[] body) {
		super(body);
	}

	public String getPaybackReturnAmount() {
		return getInfoByParam("payback_return_amount");
	}

	public String getTransferReturnAmount() {
		return getInfoByParam("transfer_return_amount");
	}

	public void setQueryType(String queryType) {
		setInfoByParam("query_type", queryType);
	}
}
