package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance early return packet (function 9016).
 */
public class RefinanceConventionReturn extends TradePacket {

	public RefinanceConventionReturn() {
		super(9016);
	}

	public RefinanceConventionReturn(byte[] body) {
		super(body);
	}

	public String getRefpreapplyId() {
		return getInfoByParam("refpreapply_id");
	}

	public void setCashcompactId(String cashcompactId) {
		setInfoByParam("cashcompact_id", cashcompactId);
	}
}
