package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's currency exchange rate query packet (function 28368).
 */
public class ExchangeRateQuery extends TradePacket {

	public ExchangeRateQuery() {
		super(28368);
	}

	public ExchangeRateQuery(byte[] body) {
		super(body);
	}

	public String getExchangeRate() {
		return getInfoByParam("exchange_rate");
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}

	public String getMoneyTypeQ() {
		return getInfoByParam("money_type_q");
	}
}
