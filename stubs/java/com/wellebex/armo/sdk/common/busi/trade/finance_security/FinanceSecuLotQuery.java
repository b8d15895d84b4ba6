package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's securities financial product holding query packet (function 10451).
 */
public class FinanceSecuLotQuery extends TradePacket {

	public FinanceSecuLotQuery() {
		super(10451);
	}

	public FinanceSecuLotQuery(byte[] body) {
		super(body);
	}
}
