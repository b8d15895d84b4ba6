package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase extension trial packet (function 7792).
 */
public class RepurchaseInputChangeEntrust extends TradePacket {

	public RepurchaseInputChangeEntrust() {
		super(7792);
	}

	public RepurchaseInputChangeEntrust(byte[] body) {
		super(body);
	}

	public String getExFarex() {
		return getInfoByParam("ex_farex");
	}

	public String getExpireYearRate() {
		return getInfoByParam("expire_year_rate");
	}

	public void setDateBack(String dateBack) {
		setInfoByParam("date_back", dateBack);
	}

	public void setJoinContractId(String joinContractId) {
		setInfoByParam("join_contract_id", joinContractId);
	}
}
