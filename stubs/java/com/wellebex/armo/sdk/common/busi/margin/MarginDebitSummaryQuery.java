package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin debit summary query packet (function 705, sub-system 112).
 */
public class MarginDebitSummaryQuery extends TradePacket {

	public MarginDebitSummaryQuery() {
		super(112, 705);
	}

	public MarginDebitSummaryQuery(byte[] body) {
		super(body);
	}

	public String getNeedReturnBalance() {
		return getInfoByParam("need_return_balance");
	}
}
