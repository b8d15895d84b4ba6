package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance loan entrust packet (function 9051).
 */
public class RefinanceLoanTrade extends TradePacket {

	public RefinanceLoanTrade() {
		super(9051);
	}

	public RefinanceLoanTrade(byte[] body) {
		super(body);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public void setCbpconferId(String cbpconferId) {
		setInfoByParam("cbpconfer_id", cbpconferId);
	}

	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setRefRate(String refRate) {
		setInfoByParam("ref_rate", refRate);
	}

	public void setRefTerm(String refTerm) {
		setInfoByParam("ref_term", refTerm);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
