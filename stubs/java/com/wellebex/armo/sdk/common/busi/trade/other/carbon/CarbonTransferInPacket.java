package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon transfer in packet (function 305).
 */
public class CarbonTransferInPacket extends TradePacket {

	public CarbonTransferInPacket() {
		super(305);
	}

	public CarbonTransferInPacket(byte[] body) {
		super(body);
	}

	public void setAmount(String amount) {
		setInfoByParam("amount", amount);
	}

	public void setStockKind(String stockKind) {
		setInfoByParam("stock_kind", stockKind);
	}

	public void setStockPassword(String stockPassword) {
		setInfoByParam("stock_password", stockPassword);
	}
}
