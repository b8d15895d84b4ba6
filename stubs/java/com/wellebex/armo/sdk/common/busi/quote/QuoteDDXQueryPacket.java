package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's DDX query packet (function 5013): the big-order trend (DDX) of today, 3
 * and 10 days of each requested security.
 */
public class QuoteDDXQueryPacket extends QuotePacket {

	public QuoteDDXQueryPacket() {
		super(5013);
	}

	public QuoteDDXQueryPacket(byte[] body) {
		super(body);
	}

	/** Finishes the request; its securities are already its rows. */
	public void pack() {
	}

	public float getDdx1() {
		return getPrice("ddx1");
	}

	public float getDdx3() {
		return getPrice("ddx3");
	}

	public float getDdx10() {
		return getPrice("ddx10");
	}
}
