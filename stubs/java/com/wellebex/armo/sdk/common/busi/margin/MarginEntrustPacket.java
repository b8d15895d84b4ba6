package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's margin credit entrust packet (function 704, sub-system 112).
 */
public class MarginEntrustPacket extends TradePacket {

	public MarginEntrustPacket() {
		super(112, 704);
	}

	public MarginEntrustPacket(byte[] body) {
		super(body);
	}

	public void setDebitSource(String debitSource) {
		setInfoByParam("debit_source", debitSource);
	}

	public void setEntrustType(String entrustType) {
		setInfoByParam("entrust_type", entrustType);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}
}
