/*
 * Negative button of the transfer order confirmation: it only dismisses the dialog, so no request
 * is sent and the form keeps its inputs.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

/**
 * Drops the transfer order: closes the dialog.
 */
class ShareTransferNegativeListener implements DialogInterface.OnClickListener {

	final ShareTransferEachBuyActivity activity;

	ShareTransferNegativeListener(ShareTransferEachBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
