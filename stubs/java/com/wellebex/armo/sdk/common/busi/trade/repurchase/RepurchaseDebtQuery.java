package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase debt query packet (function 28540).
 */
public class RepurchaseDebtQuery extends TradePacket {

	public RepurchaseDebtQuery() {
		super(28540);
	}

	public RepurchaseDebtQuery(byte[] body) {
		super(body);
	}

	public String getInterestDebit() {
		return getInfoByParam("interest_debit");
	}

	public String getSettleUnreInterest() {
		return getInfoByParam("settle_unre_interest");
	}

	public String getTotalDebit() {
		return getInfoByParam("total_debit");
	}
}
