package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's third market entrust packet (function 332).
 */
public class ThirdMarketEntrustPacket extends TradePacket {

	public ThirdMarketEntrustPacket() {
		super(332);
	}

	public ThirdMarketEntrustPacket(byte[] body) {
		super(body);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public void setConferNo(String conferNo) {
		setInfoByParam("confer_no", conferNo);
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

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setMarketFlag(String marketFlag) {
		setInfoByParam("market_flag", marketFlag);
	}

	public void setOppoSeatno(String oppoSeatno) {
		setInfoByParam("oppo_seatno", oppoSeatno);
	}

	public void setOppoStkaccount(String oppoStkaccount) {
		setInfoByParam("oppo_stkaccount", oppoStkaccount);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
