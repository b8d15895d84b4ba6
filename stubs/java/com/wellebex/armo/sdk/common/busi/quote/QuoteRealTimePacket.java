package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's realtime quote packet (function 513): per security its last, open, high,
 * low and previous close prices, volume, amount and five levels of bids and offers
 * (buy_price1..5, buy_amount1..5, sell_price1..5, sell_amount1..5).
 */
public class QuoteRealTimePacket extends QuotePacket {

	public QuoteRealTimePacket() {
		super(513);
	}

	protected QuoteRealTimePacket(int functionId) {
		super(functionId);
	}

	public QuoteRealTimePacket(byte[] body) {
		super(body);
	}

	public float getNewPrice() {
		return getPrice("new_price");
	}

	public float getOpenPrice() {
		return getPrice("open_price");
	}

	public float getBuyPrice1() {
		return getBuyPrice(1);
	}

	public float getSellPrice1() {
		return getSellPrice(1);
	}

	/** The bid price of level 1 to 5. */
	public float getBuyPrice(int level) {
		return getPrice("buy_price" + level);
	}

	/** The offer price of level 1 to 5. */
	public float getSellPrice(int level) {
		return getPrice("sell_price" + level);
	}

	public long getBuyAmount(int level) {
		return getLong("buy_amount" + level);
	}

	public long getSellAmount(int level) {
		return getLong("sell_amount" + level);
	}
}
