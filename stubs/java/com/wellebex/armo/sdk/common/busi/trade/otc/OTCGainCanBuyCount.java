package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's OTC can-buy amount query packet (function 13001).
 */
public class OTCGainCanBuyCount extends TradePacket {

	public OTCGainCanBuyCount() {
		super(13001);
	}

	public OTCGainCanBuyCount(byte[] body) {
		super(body);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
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
