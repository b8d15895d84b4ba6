package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's refinance loan contract query packet (function 9056).
 */
public class RefinanceLoanContractQuery extends TradePacket {

	public RefinanceLoanContractQuery() {
		super(9056);
	}

	public RefinanceLoanContractQuery(byte[] body) {
		super(body);
	}

	public String getCompactAmount() {
		return getInfoByParam("compact_amount");
	}

	public String getCompactId() {
		return getInfoByParam("compact_id");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getInitDate() {
		return getInfoByParam("init_date");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public void setCompactId(String compactId) {
		setInfoByParam("compact_id", compactId);
	}
}
