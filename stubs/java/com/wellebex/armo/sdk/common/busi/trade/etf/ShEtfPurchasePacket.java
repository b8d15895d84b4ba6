package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's ETF purchase packet (function 7701).
 * The code names no function number for it; the stand-in chose this one.
 */
public class ShEtfPurchasePacket extends TradePacket {

	public ShEtfPurchasePacket() {
		super(7701);
	}

	public ShEtfPurchasePacket(byte[] body) {
		super(body);
	}

	public void setEntrustBalance(String entrustBalance) {
		setInfoByParam("entrust_balance", entrustBalance);
	}
}
