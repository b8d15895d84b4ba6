package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's OTC bargaining entrust packet (function 13019).
 */
public class OTCDealToEntrust extends TradePacket {

	public OTCDealToEntrust() {
		super(13019);
	}

	public OTCDealToEntrust(byte[] body) {
		super(body);
	}

	public void setInvPromiseNo(String invPromiseNo) {
		setInfoByParam("inv_promise_no", invPromiseNo);
	}
}
