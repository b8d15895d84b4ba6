package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank financial product holding query packet (function 10351).
 */
public class FinanceBankLotQuery extends TradePacket {

	public FinanceBankLotQuery() {
		super(10351);
	}

	public FinanceBankLotQuery(byte[] body) {
		super(body);
	}
}
