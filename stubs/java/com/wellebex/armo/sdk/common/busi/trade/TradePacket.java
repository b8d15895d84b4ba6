package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's trade packet: a table packet of the trade sub-system (103).
 */
public class TradePacket extends TablePacket {

	public static final int SYS_TRADE = 103;

	public TradePacket() {
		super(SYS_TRADE, 0);
	}

	public TradePacket(int functionId) {
		super(SYS_TRADE, functionId);
	}

	public TradePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradePacket(byte[] body) {
		super(body);
	}
}
