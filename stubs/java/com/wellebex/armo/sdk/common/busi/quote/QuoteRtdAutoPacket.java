package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's realtime push packet (function 2561): the realtime fields of the
 * subscribed securities, as pushed by the server.
 */
public class QuoteRtdAutoPacket extends QuoteRealTimePacket {

	public QuoteRtdAutoPacket() {
		super(2561);
	}

	public QuoteRtdAutoPacket(byte[] body) {
		super(body);
	}
}
