/*
 * Answers the confirm button of the delete question by calling the activity's deleteSelected. This
 * listener itself neither deletes anything nor dismisses the dialog.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

/**
 * Deletes the checked stocks, once the user confirmed.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;

	DeleteConfirmListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteSelected();
	}
}
