/*
 * Holds one order page and on any click calls its onSubmit; neither the dialog nor the button
 * index is read.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.DialogInterface;

/**
 * The order confirmation's OK: submits the order.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	final WinnerTradeEntrustPage page;

	ConfirmClickListener(WinnerTradeEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		page.onSubmit();
	}
}
