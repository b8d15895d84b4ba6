package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's ETF cash subscription packet (function 9835).
 * The code names no function number for it; the stand-in chose this one.
 */
public class EtfCashPurchasePacket extends TradePacket {

	public EtfCashPurchasePacket() {
		super(9835);
	}

	public EtfCashPurchasePacket(byte[] body) {
		super(body);
	}

	public void setEtfcodeType(String etfcodeType) {
		setInfoByParam("etfcode_type", etfcodeType);
	}
}
