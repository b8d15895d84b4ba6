package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

/**
 * 担保品提交/返还's account chooser: the chosen account goes into the common stock account field.
 */
class AccountChoiceListener implements DialogInterface.OnClickListener {

	private final DanBWDActivity activity;

	private final String[] items;

	AccountChoiceListener(DanBWDActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.ptStockAccountEdit.setText(items[which]);
		dialog.dismiss();
	}
}
