package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon holding query packet (function 403).
 */
public class CarbonQueryHoldPacket extends TradePacket {

	public CarbonQueryHoldPacket() {
		super(403);
	}

	public CarbonQueryHoldPacket(byte[] body) {
		super(body);
	}

	public void setPositionStr(String positionStr) {
		setInfoByParam("position_str", positionStr);
	}

	public void setQueryDirection(String queryDirection) {
		setInfoByParam("query_direction", queryDirection);
	}

	public void setQueryMode(String queryMode) {
		setInfoByParam("query_mode", queryMode);
	}
}
