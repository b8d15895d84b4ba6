package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin ordinary entrust packet (function 302, sub-system 112).
 */
public class MarginEntrustConfirmPacket extends TradePacket {

	public MarginEntrustConfirmPacket() {
		super(112, 302);
	}

	public MarginEntrustConfirmPacket(byte[] body) {
		super(body);
	}

	public void setConfirmFlag(String confirmFlag) {
		setInfoByParam("confirm_flag", confirmFlag);
	}
}
