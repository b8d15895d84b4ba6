package com.wellebex.winner.application.hsactivity.trade.base.items;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * A column of an order page's list and the form field a tapped row fills with it.
 */
public class ListParam {

	public final EntrustField field;

	/** The list's field name. */
	public final String param;

	public ListParam(EntrustField field, String param) {
		this.field = field;
		this.param = param;
	}
}
