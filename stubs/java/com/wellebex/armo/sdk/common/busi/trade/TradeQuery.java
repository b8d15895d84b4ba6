package com.wellebex.armo.sdk.common.busi.trade;

/**
 * Stand-in for the SDK's generic trade query: any function number, fields by name.
 */
public class TradeQuery extends TradePacket {

	public TradeQuery() {
	}

	public TradeQuery(int functionId) {
		super(functionId);
	}

	public TradeQuery(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradeQuery(byte[] body) {
		super(body);
	}
}
