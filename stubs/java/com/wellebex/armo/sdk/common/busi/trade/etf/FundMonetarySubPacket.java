package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's currency ETF purchase packet (function 28526).
 * The code names no function number for it; the stand-in chose this one.
 */
public class FundMonetarySubPacket extends TradePacket {

	public FundMonetarySubPacket() {
		super(28526);
	}

	public FundMonetarySubPacket(byte[] body) {
		super(body);
	}

	public void setEntrustBalance(String entrustBalance) {
		setInfoByParam("entrust_balance", entrustBalance);
	}
}
