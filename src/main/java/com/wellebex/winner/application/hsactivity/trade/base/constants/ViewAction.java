package com.wellebex.winner.application.hsactivity.trade.base.constants;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/**
 * The order form actions of the agency transfer plan (baojiahuigou), under the names its pages
 * use: each is the EntrustViewAction of the same name.
 */
public final class ViewAction {

	public static final EntrustViewAction VIEW_INIT = EntrustViewAction.VIEW_INIT;
	public static final EntrustViewAction VIEW_TAB_CHANGED = EntrustViewAction.VIEW_TAB_CHANGED;

	private ViewAction() {
	}
}
