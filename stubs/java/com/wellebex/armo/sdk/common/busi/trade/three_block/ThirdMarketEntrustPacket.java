package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's third market entrust packet (function 332).
 */
public class ThirdMarketEntrustPacket extends TradePacket {

	public ThirdMarketEntrustPacket() {
		super(332);
	}

	public ThirdMarketEntrustPacket(byte[] body) {
		super(body);
	}

	public void setConferNo(String conferNo) {
		setInfoByParam("confer_no", conferNo);
	}

	public void setMarketFlag(String marketFlag) {
		setInfoByParam("market_flag", marketFlag);
	}

	public void setOppoSeatno(String oppoSeatno) {
		setInfoByParam("oppo_seatno", oppoSeatno);
	}

	public void setOppoStkaccount(String oppoStkaccount) {
		setInfoByParam("oppo_stkaccount", oppoStkaccount);
	}
}
