package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's enable (buyable) amount query packet (function 301).
 */
public class EntrustPricePacket extends TradePacket {

	public EntrustPricePacket() {
		super(301);
	}

	public EntrustPricePacket(byte[] body) {
		super(body);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}

	public void setEntrustBs(String entrustBs) {
		setInfoByParam("entrust_bs", entrustBs);
	}

	public void setEntrustPrice(String entrustPrice) {
		setInfoByParam("entrust_price", entrustPrice);
	}

	public void setEntrustProp(String entrustProp) {
		setInfoByParam("entrust_prop", entrustProp);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
