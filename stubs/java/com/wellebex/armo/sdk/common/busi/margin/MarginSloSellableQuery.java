package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's lending sellable amount query packet (function 703, sub-system 112).
 */
public class MarginSloSellableQuery extends TradePacket {

	public MarginSloSellableQuery() {
		super(112, 703);
	}

	public MarginSloSellableQuery(byte[] body) {
		super(body);
	}

	public void setDebitSource(String debitSource) {
		setInfoByParam("debit_source", debitSource);
	}
}
