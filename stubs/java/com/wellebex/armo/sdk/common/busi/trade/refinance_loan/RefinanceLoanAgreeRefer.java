package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance loan extension packet (function 9054).
 */
public class RefinanceLoanAgreeRefer extends TradePacket {

	public RefinanceLoanAgreeRefer() {
		super(9054);
	}

	public RefinanceLoanAgreeRefer(byte[] body) {
		super(body);
	}

	public void setCompactId(String compactId) {
		setInfoByParam("compact_id", compactId);
	}

	public void setInitDate(String initDate) {
		setInfoByParam("init_date", initDate);
	}

	public void setOppcsfcCompactId(String oppcsfcCompactId) {
		setInfoByParam("oppcsfc_compact_id", oppcsfcCompactId);
	}

	public void setPreendFlag(String preendFlag) {
		setInfoByParam("preend_flag", preendFlag);
	}
}
