package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's extended realtime quote packet (function 527): the realtime fields plus
 * the up and down limits (up_price, down_price).
 */
public class QuoteRealTimeExtPacket extends QuoteRealTimePacket {

	public QuoteRealTimeExtPacket() {
		super(527);
	}

	public QuoteRealTimeExtPacket(byte[] body) {
		super(body);
	}

	/** The up limit in yuan, 0 when there is none. */
	public float getUpperLimit() {
		return getPrice("up_price");
	}

	/** The down limit in yuan, 0 when there is none. */
	public float getLowerLimit() {
		return getPrice("down_price");
	}
}
