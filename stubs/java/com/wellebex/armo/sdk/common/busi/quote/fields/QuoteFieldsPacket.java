package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

/**
 * Stand-in for the SDK's quote fields packet (function 1039): the requested quote fields
 * (addField ids, see {@link QuotePacket#fieldName}) of each requested security.
 */
public class QuoteFieldsPacket extends QuotePacket {

	public QuoteFieldsPacket() {
		super(1039);
	}

	public QuoteFieldsPacket(byte[] body) {
		super(body);
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	/** Shares per lot (field 72). */
	public int getHand() {
		return (int) getLong("hand");
	}

	public float getPreClosePrice() {
		return getPrice("pre_close_price");
	}

	/** The highest price allowed (field -11), the up limit. */
	public float getCarbonMaxPrice() {
		return getPrice("up_price");
	}
}
