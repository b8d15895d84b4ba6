package com.wellebex.winner.trade.entrust;

/**
 * The entrust properties (entrust_prop) an order is sent with.
 */
public class EntrustProps {

	/** A limit-price order. */
	public static final String LIMIT_PRICE = "0";
}
