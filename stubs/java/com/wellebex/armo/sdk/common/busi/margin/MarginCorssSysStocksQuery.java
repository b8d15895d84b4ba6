package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cross-system holdings query packet (function 717, sub-system 112).
 * The code names no function number for it; the stand-in chose this one.
 */
public class MarginCorssSysStocksQuery extends TradePacket {

	public MarginCorssSysStocksQuery() {
		super(112, 717);
	}

	public MarginCorssSysStocksQuery(byte[] body) {
		super(body);
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}
}
