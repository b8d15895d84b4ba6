package com.wellebex.winner.application.hsactivity.trade.fund;

import android.view.View;

/**
 * The fund screen's OK button: passes the click to onViewClicked.
 */
class FundOkClickListener implements View.OnClickListener {

	final AbstractFundActivity activity;

	FundOkClickListener(AbstractFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onViewClicked(v);
	}
}
