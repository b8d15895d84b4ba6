package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait designation packet (function 28398).
 */
public class OtherZhiDingPacket extends TradePacket {

	public OtherZhiDingPacket() {
		super(28398);
	}

	public OtherZhiDingPacket(byte[] body) {
		super(body);
	}

	public void setContractCode(String contractCode) {
		setInfoByParam("contract_code", contractCode);
	}

	public void setFuturesAccount(String futuresAccount) {
		setInfoByParam("futures_account", futuresAccount);
	}

	public void setPositionDetailNo(String positionDetailNo) {
		setInfoByParam("position_detail_no", positionDetailNo);
	}
}
