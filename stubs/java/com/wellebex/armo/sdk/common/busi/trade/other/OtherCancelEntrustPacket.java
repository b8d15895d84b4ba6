package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait cancel entrust packet (function 1005).
 */
public class OtherCancelEntrustPacket extends TradePacket {

	public OtherCancelEntrustPacket() {
		super(1005);
	}

	public OtherCancelEntrustPacket(byte[] body) {
		super(body);
	}

	public void setEntrustNo(String entrustNo) {
		setInfoByParam("entrust_no", entrustNo);
	}

	public void setFutuExchType(String futuExchType) {
		setInfoByParam("futu_exch_type", futuExchType);
	}
}
