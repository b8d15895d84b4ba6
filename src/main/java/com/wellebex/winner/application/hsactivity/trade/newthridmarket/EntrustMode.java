package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

/**
 * The orders of the new third market's entrust form: intent (HB, HS), fixed price (OB, OS),
 * confirmation of a quote (IB, IS) and mutual report (EB, ES), each a buy or a sell.
 */
public enum EntrustMode {
	HB, HS, OB, OS, IB, IS, EB, ES
}
