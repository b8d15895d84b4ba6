package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's third market quote query packet (function 393).
 */
public class ThirdMarketNewQuoteQuery extends TradePacket {

	public ThirdMarketNewQuoteQuery() {
		super(393);
	}

	public ThirdMarketNewQuoteQuery(byte[] body) {
		super(body);
	}

	public String getConferNo() {
		return getInfoByParam("confer_no");
	}

	public String getEntrustAmount() {
		return getInfoByParam("entrust_amount");
	}

	public String getEntrustPrice() {
		return getInfoByParam("entrust_price");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}
}
