package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance extension packet (function 9015).
 */
public class RefinanceConventionRefer extends TradePacket {

	public RefinanceConventionRefer() {
		super(9015);
	}

	public RefinanceConventionRefer(byte[] body) {
		super(body);
	}

	public String getRefpreapplyId() {
		return getInfoByParam("refpreapply_id");
	}

	public void setCashcompactId(String cashcompactId) {
		setInfoByParam("cashcompact_id", cashcompactId);
	}
}
