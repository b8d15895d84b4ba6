package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait position detail query packet (function 1503).
 * The code names no function number for it; the stand-in chose this one.
 */
public class OtherPositionInfoQuery extends TradePacket {

	public OtherPositionInfoQuery() {
		super(1503);
	}

	public OtherPositionInfoQuery(byte[] body) {
		super(body);
	}

	public void setFuturesAccount(String futuresAccount) {
		setInfoByParam("futures_account", futuresAccount);
	}
}
