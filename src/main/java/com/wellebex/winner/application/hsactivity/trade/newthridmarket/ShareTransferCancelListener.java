package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

/**
 * The transfer's entrust choice was cancelled: a later query may open it again.
 */
class ShareTransferCancelListener implements DialogInterface.OnCancelListener {

	final ShareTransferEachBuyActivity activity;

	ShareTransferCancelListener(ShareTransferEachBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.choosing = false;
	}
}
