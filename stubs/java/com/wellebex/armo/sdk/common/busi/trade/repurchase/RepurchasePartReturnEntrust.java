package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase partial return trial packet (function 28541).
 */
public class RepurchasePartReturnEntrust extends TradePacket {

	public RepurchasePartReturnEntrust() {
		super(28541);
	}

	public RepurchasePartReturnEntrust(byte[] body) {
		super(body);
	}

	public String getBalance() {
		return getInfoByParam("balance");
	}

	public String getInterest() {
		return getInfoByParam("interest");
	}

	public String getPenaltyBalance() {
		return getInfoByParam("penalty_balance");
	}

	public void setOccurBalance(String occurBalance) {
		setInfoByParam("occur_balance", occurBalance);
	}
}
