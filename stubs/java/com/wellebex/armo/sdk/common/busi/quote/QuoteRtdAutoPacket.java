package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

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

	/** Same as {@link #setAnsCodeInfo}: moves to the security's row, false when there is none. */
	public boolean getAnsCodeInfo(CodeInfo codeInfo) {
		return setAnsCodeInfo(codeInfo);
	}
}
