package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's third market entrust query packet (function 333).
 */
public class ThirdMarketEntrustQuery extends TradePacket {

	public ThirdMarketEntrustQuery() {
		super(333);
	}

	public ThirdMarketEntrustQuery(byte[] body) {
		super(body);
	}

	public String getConferNo() {
		return getInfoByParam("confer_no");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}

	public void setMarketFlag(String marketFlag) {
		setInfoByParam("market_flag", marketFlag);
	}

	public void setSortDirection(String sortDirection) {
		setInfoByParam("sort_direction", sortDirection);
	}
}
