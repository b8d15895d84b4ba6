package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's OTC account info query packet (function 13016).
 */
public class OTCQYAccountInfoQuery extends TradePacket {

	public OTCQYAccountInfoQuery() {
		super(13016);
	}

	public OTCQYAccountInfoQuery(byte[] body) {
		super(body);
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}
}
