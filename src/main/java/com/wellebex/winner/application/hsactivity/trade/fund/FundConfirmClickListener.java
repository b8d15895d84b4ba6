package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * Confirms a fund screen's request: loadData sends it now when the quote shown is the typed
 * code's, else once that quote has come (pendingLoad).
 */
class FundConfirmClickListener implements DialogInterface.OnClickListener {

	final AbstractFundActivity activity;

	FundConfirmClickListener(AbstractFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.lastFundCode.equals(activity.fundCodeEdit.getText().toString())) {
			activity.loadData();
		} else {
			activity.pendingLoad = true;
		}
	}
}
