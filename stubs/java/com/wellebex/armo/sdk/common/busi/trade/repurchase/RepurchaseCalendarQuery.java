package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase calendar query packet (function 7787).
 * The code names no function number for it; the stand-in chose this one.
 */
public class RepurchaseCalendarQuery extends TradePacket {

	public RepurchaseCalendarQuery() {
		super(7787);
	}

	public RepurchaseCalendarQuery(byte[] body) {
		super(body);
	}
}
