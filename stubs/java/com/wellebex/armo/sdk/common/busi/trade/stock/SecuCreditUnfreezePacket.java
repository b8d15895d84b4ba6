package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's collateral transfer unfreeze packet (function 719).
 * The code names no function number for it; the stand-in chose this one.
 */
public class SecuCreditUnfreezePacket extends TradePacket {

	public SecuCreditUnfreezePacket() {
		super(719);
	}

	public SecuCreditUnfreezePacket(byte[] body) {
		super(body);
	}

	public void setBranchNo(String branchNo) {
		setInfoByParam("branch_no", branchNo);
	}

	public void setCancelAmount(String cancelAmount) {
		setInfoByParam("cancel_amount", cancelAmount);
	}

	public void setClientId(String clientId) {
		setInfoByParam("client_id", clientId);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setOccurDate(String occurDate) {
		setInfoByParam("occur_date", occurDate);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}

	public void setSessionNo(String sessionNo) {
		setInfoByParam("session_no", sessionNo);
	}
}
