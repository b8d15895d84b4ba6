package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait contract info query packet (function 1510).
 */
public class OtherInfoQuery extends TradePacket {

	public OtherInfoQuery() {
		super(1510);
	}

	public OtherInfoQuery(byte[] body) {
		super(body);
	}

	public void setFuturesAccount(String futuresAccount) {
		setInfoByParam("futures_account", futuresAccount);
	}
}
