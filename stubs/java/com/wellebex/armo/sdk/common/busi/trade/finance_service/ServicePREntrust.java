package com.wellebex.armo.sdk.common.busi.trade.finance_service;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's service product entrust packet (function 10010).
 */
public class ServicePREntrust extends TradePacket {

	public ServicePREntrust() {
		super(10010);
	}

	public ServicePREntrust(byte[] body) {
		super(body);
	}

	public String getBatchNo() {
		return getInfoByParam("batch_no");
	}
}
