package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cultural exchange gold transfer cancel packet (function 28369).
 */
public class CulturalGoldTransWithdraw extends TradePacket {

	public CulturalGoldTransWithdraw() {
		super(28369);
	}

	public CulturalGoldTransWithdraw(byte[] body) {
		super(body);
	}

	public void setBuildDate(String buildDate) {
		setInfoByParam("build_date", buildDate);
	}

	public void setSerialNoT(String serialNoT) {
		setInfoByParam("serial_no_t", serialNoT);
	}
}
