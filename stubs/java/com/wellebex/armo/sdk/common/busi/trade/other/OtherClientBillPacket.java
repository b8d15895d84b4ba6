package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait client bill query packet (function 1521).
 */
public class OtherClientBillPacket extends TradePacket {

	public OtherClientBillPacket() {
		super(1521);
	}

	public OtherClientBillPacket(byte[] body) {
		super(body);
	}

	public String getCheckTabData() {
		return getInfoByParam("check_tab_data");
	}
}
