package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon bidding seller application packet (function 600).
 */
public class CarbonDJSellerApplyEntrustPacket extends TradePacket {

	public CarbonDJSellerApplyEntrustPacket() {
		super(600);
	}

	public CarbonDJSellerApplyEntrustPacket(byte[] body) {
		super(body);
	}

	public void setDealType(String dealType) {
		setInfoByParam("deal_type", dealType);
	}

	public void setEntrustEndDate(String entrustEndDate) {
		setInfoByParam("entrust_end_date", entrustEndDate);
	}

	public void setEntrustRate(String entrustRate) {
		setInfoByParam("entrust_rate", entrustRate);
	}

	public void setVarietyCode(String varietyCode) {
		setInfoByParam("variety_code", varietyCode);
	}
}
