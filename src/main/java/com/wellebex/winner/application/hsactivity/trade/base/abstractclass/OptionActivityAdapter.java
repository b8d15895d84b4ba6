/*
 * Forwards each option-row action from the option list to the owning trade option activity,
 * passing the position unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.base.items.OptionCallback;

class OptionActivityAdapter implements OptionCallback {

	final AbstractTradeOptionActivity activity;

	OptionActivityAdapter(AbstractTradeOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int position) {
		activity.onOptionAction(position);
	}

}
