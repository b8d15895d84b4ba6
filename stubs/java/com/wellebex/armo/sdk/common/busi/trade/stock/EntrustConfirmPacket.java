package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's ordinary entrust packet (function 302).
 */
public class EntrustConfirmPacket extends TradePacket {

	public EntrustConfirmPacket() {
		super(302);
	}

	public EntrustConfirmPacket(byte[] body) {
		super(body);
	}

	public void setConfirmFlag(String confirmFlag) {
		setInfoByParam("confirm_flag", confirmFlag);
	}

	public void setEligRiskmatchFlag(String eligRiskmatchFlag) {
		setInfoByParam("elig_riskmatch_flag", eligRiskmatchFlag);
	}

	public void setEntrustType(String entrustType) {
		setInfoByParam("entrust_type", entrustType);
	}
}
