package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's strait maximum amount query packet (function 1003).
 */
public class OtherMaxAmountPacket extends TradePacket {

	public OtherMaxAmountPacket() {
		super(1003);
	}

	public OtherMaxAmountPacket(byte[] body) {
		super(body);
	}

	public void setContractCode(String contractCode) {
		setInfoByParam("contract_code", contractCode);
	}

	public void setFutuEntrustPrice(String futuEntrustPrice) {
		setInfoByParam("futu_entrust_price", futuEntrustPrice);
	}

	public void setFuturesAccount(String futuresAccount) {
		setInfoByParam("futures_account", futuresAccount);
	}

	public void setFuturesDirection(String futuresDirection) {
		setInfoByParam("futures_direction", futuresDirection);
	}

	public void setHedgeType(String hedgeType) {
		setInfoByParam("hedge_type", hedgeType);
	}
}
