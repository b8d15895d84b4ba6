package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon transfer out packet (function 306).
 */
public class CarbonTransferOutPacket extends TradePacket {

	public CarbonTransferOutPacket() {
		super(306);
	}

	public CarbonTransferOutPacket(byte[] body) {
		super(body);
	}

	public void setAmount(String amount) {
		setInfoByParam("amount", amount);
	}

	public void setReason(String reason) {
		setInfoByParam("reason", reason);
	}

	public void setStockKind(String stockKind) {
		setInfoByParam("stock_kind", stockKind);
	}

	public void setStockPassword(String stockPassword) {
		setInfoByParam("stock_password", stockPassword);
	}
}
