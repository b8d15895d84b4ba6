package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance cancel packet (function 9017).
 */
public class RefinanceConventionWithdraw extends TradePacket {

	public RefinanceConventionWithdraw() {
		super(9017);
	}

	public RefinanceConventionWithdraw(byte[] body) {
		super(body);
	}

	public void setRefpreapplyId(String refpreapplyId) {
		setInfoByParam("refpreapply_id", refpreapplyId);
	}
}
