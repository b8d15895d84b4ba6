package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock holding query packet (function 403).
 */
public class QueryStockPacket extends TradePacket {

	public QueryStockPacket() {
		super(403);
	}

	public QueryStockPacket(byte[] body) {
		super(body);
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}
}
