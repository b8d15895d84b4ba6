package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon sellable amount query packet (function 300).
 */
public class CarbonYJQuerySellPacket extends TradePacket {

	public CarbonYJQuerySellPacket() {
		super(300);
	}

	public CarbonYJQuerySellPacket(byte[] body) {
		super(body);
	}

	public void setStockKind(String stockKind) {
		setInfoByParam("stock_kind", stockKind);
	}
}
