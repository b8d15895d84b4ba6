package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's agency transfer plan cancel packet (function 9875).
 */
public class AgencyTransferCancel extends TradePacket {

	public AgencyTransferCancel() {
		super(9875);
	}

	public AgencyTransferCancel(byte[] body) {
		super(body);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}
}
