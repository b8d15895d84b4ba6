package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock position query packet (function 403).
 */
public class StockPositionQuery extends TradePacket {

	public StockPositionQuery() {
		super(403);
	}

	public StockPositionQuery(byte[] body) {
		super(body);
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public void setPositionStr(String positionStr) {
		setInfoByParam("position_str", positionStr);
	}
}
