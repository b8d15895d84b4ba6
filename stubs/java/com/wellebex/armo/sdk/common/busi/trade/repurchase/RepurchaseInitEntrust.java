package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase initial entrust packet (function 7789).
 */
public class RepurchaseInitEntrust extends TradePacket {

	public RepurchaseInitEntrust() {
		super(7789);
	}

	public RepurchaseInitEntrust(byte[] body) {
		super(body);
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

	public void setFundUsage(String fundUsage) {
		setInfoByParam("fund_usage", fundUsage);
	}

	public void setFunderNo(String funderNo) {
		setInfoByParam("funder_no", funderNo);
	}

	public void setJoinContractId(String joinContractId) {
		setInfoByParam("join_contract_id", joinContractId);
	}

	public void setPapercontId(String papercontId) {
		setInfoByParam("papercont_id", papercontId);
	}

	public void setSrpKind(String srpKind) {
		setInfoByParam("srp_kind", srpKind);
	}

	public void setSrpKindCode(String srpKindCode) {
		setInfoByParam("srp_kind_code", srpKindCode);
	}
}
