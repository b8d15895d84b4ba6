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
}
