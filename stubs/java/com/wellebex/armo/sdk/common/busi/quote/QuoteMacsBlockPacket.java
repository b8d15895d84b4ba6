package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's block sort packet (function 5011): the sort list over the securities the
 * request names (addCodeInfo rows) instead of a market type.
 */
public class QuoteMacsBlockPacket extends QuoteMacsSortPacket {

	public QuoteMacsBlockPacket() {
		super(5011);
	}

	public QuoteMacsBlockPacket(byte[] body) {
		super(body);
	}
}
