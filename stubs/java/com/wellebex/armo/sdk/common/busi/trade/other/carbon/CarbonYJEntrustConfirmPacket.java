package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon listed-trade entrust packet (function 302).
 */
public class CarbonYJEntrustConfirmPacket extends TradePacket {

	public CarbonYJEntrustConfirmPacket() {
		super(302);
	}

	public CarbonYJEntrustConfirmPacket(byte[] body) {
		super(body);
	}

	public void setStockKind(String stockKind) {
		setInfoByParam("stock_kind", stockKind);
	}
}
