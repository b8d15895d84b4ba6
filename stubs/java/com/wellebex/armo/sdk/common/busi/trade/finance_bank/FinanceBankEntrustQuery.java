package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank financial product entrust query packet (function 10301).
 * The code names no function number for it; the stand-in chose this one.
 */
public class FinanceBankEntrustQuery extends TradePacket {

	public FinanceBankEntrustQuery() {
		super(10301);
	}

	public FinanceBankEntrustQuery(byte[] body) {
		super(body);
	}
}
