package com.wellebex.armo.sdk.common.busi.trade.finance_service;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's service product entrust query packet (function 10001).
 * The code names no function number for it; the stand-in chose this one.
 */
public class ServicePRBuyFlowQuery extends TradePacket {

	public ServicePRBuyFlowQuery() {
		super(10001);
	}

	public ServicePRBuyFlowQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}
}
