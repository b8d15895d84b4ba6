/*
 * Function 200 packet whose stock_type reads as 0 when blank or not numeric.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's security code query packet (function 200).
 */
public class MacsCodeQuery extends TradePacket {

	public MacsCodeQuery() {
		super(200);
	}

	public MacsCodeQuery(byte[] body) {
		super(body);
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
