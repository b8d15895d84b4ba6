package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's securities-lending direct return packet (function 708, sub-system 112).
 */
public class MarginSloReturnPacket extends TradePacket {

	public MarginSloReturnPacket() {
		super(112, 708);
	}

	public MarginSloReturnPacket(byte[] body) {
		super(body);
	}

	public void setOccurAmount(String occurAmount) {
		setInfoByParam("occur_amount", occurAmount);
	}

	public void setSeatNo(String seatNo) {
		setInfoByParam("seat_no", seatNo);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}
}
