package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin buyable amount query packet (function 702, sub-system 112).
 */
public class MarginBuyableQuery extends TradePacket {

	public MarginBuyableQuery() {
		super(112, 702);
	}

	public MarginBuyableQuery(byte[] body) {
		super(body);
	}

	public void setDebitSource(String debitSource) {
		setInfoByParam("debit_source", debitSource);
	}

	public void setEntrustType(String entrustType) {
		setInfoByParam("entrust_type", entrustType);
	}
}
