package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock holder query packet (function 407).
 */
public class QueryHolderPacket extends TradePacket {

	public QueryHolderPacket() {
		super(407);
	}

	public QueryHolderPacket(byte[] body) {
		super(body);
	}

	public String getSeatNum() {
		return getInfoByParam("seat_num");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public void setExgType(String exgType) {
		setInfoByParam("exg_type", exgType);
	}
}
