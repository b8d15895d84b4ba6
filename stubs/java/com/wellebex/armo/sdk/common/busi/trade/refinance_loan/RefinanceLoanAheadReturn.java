package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance loan early return packet (function 9053).
 */
public class RefinanceLoanAheadReturn extends TradePacket {

	public RefinanceLoanAheadReturn() {
		super(9053);
	}

	public RefinanceLoanAheadReturn(byte[] body) {
		super(body);
	}

	public void setCompactId(String compactId) {
		setInfoByParam("compact_id", compactId);
	}

	public void setInitDate(String initDate) {
		setInfoByParam("init_date", initDate);
	}

	public void setPreendDate(String preendDate) {
		setInfoByParam("preend_date", preendDate);
	}

	public void setPreendReason(String preendReason) {
		setInfoByParam("preend_reason", preendReason);
	}
}
