package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

/**
 * Stand-in for the SDK's server time query packet of the quote server (function 1020): the
 * answer's sys_time is the server's time, "HH:mm:ss".
 * The code names no function number for it; the stand-in chose this one.
 */
public class MacsGetSysTimePacket extends QuotePacket {

	public MacsGetSysTimePacket() {
		super(1020);
	}

	public MacsGetSysTimePacket(byte[] body) {
		super(body);
	}

	public String getSysTime() {
		return getInfoByParam("sys_time");
	}
}
