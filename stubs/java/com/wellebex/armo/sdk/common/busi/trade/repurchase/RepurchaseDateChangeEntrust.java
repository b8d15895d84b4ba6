package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase extension packet (function 7791).
 */
public class RepurchaseDateChangeEntrust extends TradePacket {

	public RepurchaseDateChangeEntrust() {
		super(7791);
	}

	public RepurchaseDateChangeEntrust(byte[] body) {
		super(body);
	}

	public void setDateBack(String dateBack) {
		setInfoByParam("date_back", dateBack);
	}

	public void setJoinContractId(String joinContractId) {
		setInfoByParam("join_contract_id", joinContractId);
	}
}
