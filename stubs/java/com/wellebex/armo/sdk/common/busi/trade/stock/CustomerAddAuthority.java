package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's customer rights (agreement) signing packet (function 7478).
 * The code names no function number for it; the stand-in chose this one.
 */
public class CustomerAddAuthority extends TradePacket {

	public CustomerAddAuthority() {
		super(7478);
	}

	public CustomerAddAuthority(byte[] body) {
		super(body);
	}

	public void setClientRights(String clientRights) {
		setInfoByParam("client_rights", clientRights);
	}
}
