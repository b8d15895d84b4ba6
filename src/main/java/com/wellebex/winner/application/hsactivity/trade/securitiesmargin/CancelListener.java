package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

/**
 * 担保品提交/返还's account chooser's cancel: closes it, the field as it was.
 */
class CancelListener implements DialogInterface.OnClickListener {

	private final DanBWDActivity activity;

	CancelListener(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.stockCodeEdit.requestFocus();
	}
}
