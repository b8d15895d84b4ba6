package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's financing repay enable amount query packet (function 700, sub-system 112).
 */
public class MarginFinEntrustCodePacket extends TradePacket {

	public MarginFinEntrustCodePacket() {
		super(112, 700);
	}

	public MarginFinEntrustCodePacket(byte[] body) {
		super(body);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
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
