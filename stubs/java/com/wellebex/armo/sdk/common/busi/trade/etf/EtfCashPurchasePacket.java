package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's ETF cash subscription packet (function 9835).
 * The code names no function number for it; the stand-in chose this one.
 */
public class EtfCashPurchasePacket extends TradePacket {

	public EtfCashPurchasePacket() {
		super(9835);
	}

	public EtfCashPurchasePacket(byte[] body) {
		super(body);
	}

	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
	}

	public void setEtfcodeType(String etfcodeType) {
		setInfoByParam("etfcode_type", etfcodeType);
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
