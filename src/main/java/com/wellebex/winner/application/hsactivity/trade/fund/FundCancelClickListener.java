package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * Drops a fund screen's request: closes the confirm dialog.
 */
class FundCancelClickListener implements DialogInterface.OnClickListener {

	final AbstractFundActivity activity;

	FundCancelClickListener(AbstractFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
