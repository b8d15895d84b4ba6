package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.DialogInterface;

/**
 * Closes the success alert of an extension and loads the contract again, so both dates show its
 * new back date.
 */
class ZhanqiSubmitDialogListener implements DialogInterface.OnClickListener {

	final RepurchaseZhanqiEntrustPage page;

	ZhanqiSubmitDialogListener(RepurchaseZhanqiEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		page.queryContract();
	}
}
