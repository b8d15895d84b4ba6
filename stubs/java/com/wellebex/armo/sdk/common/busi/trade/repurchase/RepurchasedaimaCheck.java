package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase code check packet (function 7790).
 */
public class RepurchasedaimaCheck extends TradePacket {

	public RepurchasedaimaCheck() {
		super(7790);
	}

	public RepurchasedaimaCheck(byte[] body) {
		super(body);
	}

	public String getFare0() {
		return getInfoByParam("fare0");
	}

	public String getSdcfare() {
		return getInfoByParam("sdcfare");
	}

	public void setDateBack(String dateBack) {
		setInfoByParam("date_back", dateBack);
	}

	public void setEntrustBalance(String entrustBalance) {
		setInfoByParam("entrust_balance", entrustBalance);
	}

	public void setEntrustDate(String entrustDate) {
		setInfoByParam("entrust_date", entrustDate);
	}

	public void setFunderNo(String funderNo) {
		setInfoByParam("funder_no", funderNo);
	}

	public void setJoinContractId(String joinContractId) {
		setInfoByParam("join_contract_id", joinContractId);
	}

	public void setSrpKind(String srpKind) {
		setInfoByParam("srp_kind", srpKind);
	}

	public void setSrpKindCode(String srpKindCode) {
		setInfoByParam("srp_kind_code", srpKindCode);
	}
}
