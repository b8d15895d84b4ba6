package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's ordinary entrust packet (function 302).
 */
public class EntrustConfirmPacket extends TradePacket {

	public EntrustConfirmPacket() {
		super(302);
	}

	public EntrustConfirmPacket(byte[] body) {
		super(body);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public void setConfirmFlag(String confirmFlag) {
		setInfoByParam("confirm_flag", confirmFlag);
	}

	public void setEligRiskmatchFlag(String eligRiskmatchFlag) {
		setInfoByParam("elig_riskmatch_flag", eligRiskmatchFlag);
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

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
