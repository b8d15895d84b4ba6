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

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public void setContractCode(String contractCode) {
		setInfoByParam("contract_code", contractCode);
	}

	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
	}

	public void setEntrustBs(String entrustBs) {
		setInfoByParam("entrust_bs", entrustBs);
	}

	public void setEntrustPrice(String entrustPrice) {
		setInfoByParam("entrust_price", entrustPrice);
	}

	public void setFuturesAccount(String futuresAccount) {
		setInfoByParam("futures_account", futuresAccount);
	}

	public void setPositionDetailNo(String positionDetailNo) {
		setInfoByParam("position_detail_no", positionDetailNo);
	}
}
