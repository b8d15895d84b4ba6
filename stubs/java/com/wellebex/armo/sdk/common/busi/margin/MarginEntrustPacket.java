package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin credit entrust packet (function 704, sub-system 112).
 */
public class MarginEntrustPacket extends TradePacket {

	public MarginEntrustPacket() {
		super(112, 704);
	}

	public MarginEntrustPacket(byte[] body) {
		super(body);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public void setDebitSource(String debitSource) {
		setInfoByParam("debit_source", debitSource);
	}

	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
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

	public void setEntrustType(String entrustType) {
		setInfoByParam("entrust_type", entrustType);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
