package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's ETF share subscription packet (function 9837).
 * The code names no function number for it; the stand-in chose this one.
 */
public class EtfSharePurchasePacket extends TradePacket {

	public EtfSharePurchasePacket() {
		super(9837);
	}

	public EtfSharePurchasePacket(byte[] body) {
		super(body);
	}

	public void setComponentCode(String componentCode) {
		setInfoByParam("component_code", componentCode);
	}

	public void setComponentExchangeType(String componentExchangeType) {
		setInfoByParam("component_exchange_type", componentExchangeType);
	}

	public void setComponentStockAccount(String componentStockAccount) {
		setInfoByParam("component_stock_account", componentStockAccount);
	}

	public void setEtfcodeType(String etfcodeType) {
		setInfoByParam("etfcode_type", etfcodeType);
	}
}
