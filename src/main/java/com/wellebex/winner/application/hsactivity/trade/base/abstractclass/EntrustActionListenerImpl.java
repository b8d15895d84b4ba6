/*
 * Forwards each EntrustViewAction it receives, unchanged, to the WinnerTradeEntrustPage given at
 * construction; it keeps no state beyond that page reference and adds no handling of its own.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/**
 * Passes the form's actions to the order page.
 */
class EntrustActionListenerImpl implements EntrustActionListener {

	final WinnerTradeEntrustPage page;

	EntrustActionListenerImpl(WinnerTradeEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		page.onEntrustViewAction(action);
	}
}
