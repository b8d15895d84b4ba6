package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon bidding can-buy query packet (function 608).
 */
public class CarbonDJQueryCanBuyPacket extends TradePacket {

	public CarbonDJQueryCanBuyPacket() {
		super(608);
	}

	public CarbonDJQueryCanBuyPacket(byte[] body) {
		super(body);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}

	public void setEntrustPrice(String entrustPrice) {
		setInfoByParam("entrust_price", entrustPrice);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
