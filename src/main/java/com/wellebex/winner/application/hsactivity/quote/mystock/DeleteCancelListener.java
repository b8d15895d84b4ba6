/*
 * Answers the dialog button it is set on by dismissing the delete question. The stocks and their
 * checks stay unchanged.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

/**
 * Keeps the stocks: the question closes.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;

	DeleteCancelListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
