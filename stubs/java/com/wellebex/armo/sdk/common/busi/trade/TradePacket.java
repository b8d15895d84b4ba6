package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's trade packet: a table packet of the trade sub-system (103), with the
 * fields that most trade requests and answers share.
 */
public class TradePacket extends TablePacket {

	public static final int SYS_TRADE = 103;

	public TradePacket() {
		super(SYS_TRADE, 0);
	}

	public TradePacket(int functionId) {
		super(SYS_TRADE, functionId);
	}

	public TradePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradePacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
	}

	public void setEntrustPrice(String entrustPrice) {
		setInfoByParam("entrust_price", entrustPrice);
	}

	public void setEntrustProp(String entrustProp) {
		setInfoByParam("entrust_prop", entrustProp);
	}

	public void setEntrustBs(String entrustBs) {
		setInfoByParam("entrust_bs", entrustBs);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	public void setBeginDate(String beginDate) {
		setInfoByParam("begin_date", beginDate);
	}

	public void setEndDate(String endDate) {
		setInfoByParam("end_date", endDate);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
