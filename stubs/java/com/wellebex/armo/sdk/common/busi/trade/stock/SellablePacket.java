package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's sellable amount query packet (function 300).
 */
public class SellablePacket extends TradePacket {

	public SellablePacket() {
		super(300);
	}

	public SellablePacket(byte[] body) {
		super(body);
	}

	public void setEtstBs(String etstBs) {
		setInfoByParam("etst_bs", etstBs);
	}

	public void setEtstProp(String etstProp) {
		setInfoByParam("etst_prop", etstProp);
	}
}
