/*
 * Function 217 packet reading the exchange, code, name and type; a bad type gives 0.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's extended security code lookup packet (function 217).
 */
public class MacsStockExQuery extends TradePacket {

	public MacsStockExQuery() {
		super(217);
	}

	public MacsStockExQuery(byte[] body) {
		super(body);
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public int getStockType() {
		String value = getInfoByParam("stock_type");
		try {
			return value == null || value.trim().length() == 0 ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
