package com.wellebex.armo.sdk.common.busi.trade.finance_service;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's service product holding query packet (function 10002).
 * The code names no function number for it; the stand-in chose this one.
 */
public class ServicePRHoldQuery extends TradePacket {

	public ServicePRHoldQuery() {
		super(10002);
	}

	public ServicePRHoldQuery(byte[] body) {
		super(body);
	}
}
