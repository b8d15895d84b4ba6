package com.wellebex.winner.application.hsactivity.trade.base.listener;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/**
 * Told what an order form asks for.
 */
public interface EntrustActionListener {

	void onEntrustViewAction(EntrustViewAction action);
}
