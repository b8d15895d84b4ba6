package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

/**
 * Stand-in for the SDK's market (bourse) of the quote init data: its market type and name.
 */
public class SimpleSecuMarketData {

	public SecuCRC secuCRC = new SecuCRC();
	public String typeName;

	public SimpleSecuMarketData(int marketType, String typeName) {
		secuCRC.marketType = marketType;
		this.typeName = typeName;
	}

	/** The market's identity. */
	public static class SecuCRC {
		public int marketType;
	}
}
