package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.model.EntrustResult;

/**
 * Told of an order form's input: a new price (for a buy or for a sell, by the form's direction)
 * and the stock its code names once looked up.
 */
public interface EntrustViewListener {

	/** The price field changed on a buy form. */
	void onBuyPriceInput(String price);

	/** The price field changed on a sell form. */
	void onSellPriceInput(String price);

	/** The code was looked up: its stock (code type, name, last price), or null when it names none. */
	void onStockChanged(EntrustResult stock);
}
