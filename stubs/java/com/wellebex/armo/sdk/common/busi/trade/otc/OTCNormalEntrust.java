package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's OTC ordinary entrust packet (function 13003).
 */
public class OTCNormalEntrust extends TradePacket {

	public OTCNormalEntrust() {
		super(13003);
	}

	public OTCNormalEntrust(byte[] body) {
		super(body);
	}
}
