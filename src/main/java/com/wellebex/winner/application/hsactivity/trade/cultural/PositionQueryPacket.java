package com.wellebex.winner.application.hsactivity.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * The sellable amount of a code on the cultural exchange's own market (300): the code
 * (stock_code), the stock account (stock_account), the price (entrust_price) and the entrust
 * property; the answer's enable_amount.
 */
public class PositionQueryPacket extends TradePacket {

	public PositionQueryPacket() {
		super(300);
	}

	public PositionQueryPacket(byte[] body) {
		super(body);
	}

	public void setPrice(String price) {
		setInfoByParam("entrust_price", price);
	}

	public void setCode(String code) {
		setInfoByParam("stock_code", code);
	}

	public void setAccount(String account) {
		setInfoByParam("stock_account", account);
	}
}
