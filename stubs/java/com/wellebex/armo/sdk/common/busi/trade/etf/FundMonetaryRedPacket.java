package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's currency ETF redemption cancel packet (function 28528).
 */
public class FundMonetaryRedPacket extends TradePacket {

	public FundMonetaryRedPacket() {
		super(28528);
	}

	public FundMonetaryRedPacket(byte[] body) {
		super(body);
	}

	public void setEntrustNo(String entrustNo) {
		setInfoByParam("entrust_no", entrustNo);
	}
}
