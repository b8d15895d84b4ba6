package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

/**
 * Stand-in for the SDK's security type of the quote init data: a code type, its name and how
 * many securities it has.
 */
public class SimpleSecuType {

	public int stockType;
	public String typeName;
	public short total;

	public SimpleSecuType(int stockType, String typeName, short total) {
		this.stockType = stockType;
		this.typeName = typeName;
		this.total = total;
	}
}
