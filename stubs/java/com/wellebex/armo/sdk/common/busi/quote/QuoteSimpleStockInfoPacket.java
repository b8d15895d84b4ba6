package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's stock static info packet (function 514): per security its name,
 * previous close and up and down limits.
 */
public class QuoteSimpleStockInfoPacket extends QuotePacket {

	public QuoteSimpleStockInfoPacket() {
		super(514);
	}

	public QuoteSimpleStockInfoPacket(byte[] body) {
		super(body);
	}

	public float getPrevClose() {
		return getPrice("pre_close_price");
	}

	public String getUpperLimitStr() {
		return getPriceStr("up_price");
	}

	public String getLowerLimitStr() {
		return getPriceStr("down_price");
	}
}
