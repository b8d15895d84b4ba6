package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's collateral transfer freeze packet (function 718).
 * The code names no function number for it; the stand-in chose this one.
 */
public class SecuCreditFreezePacket extends TradePacket {

	public SecuCreditFreezePacket() {
		super(718);
	}

	public SecuCreditFreezePacket(byte[] body) {
		super(body);
	}

	public void setBranchNo(String branchNo) {
		setInfoByParam("branch_no", branchNo);
	}

	public void setClientId(String clientId) {
		setInfoByParam("client_id", clientId);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setOccurAmount(String occurAmount) {
		setInfoByParam("occur_amount", occurAmount);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setSessionNo(String sessionNo) {
		setInfoByParam("session_no", sessionNo);
	}

	public void setValidDate(String validDate) {
		setInfoByParam("valid_date", validDate);
	}
}
