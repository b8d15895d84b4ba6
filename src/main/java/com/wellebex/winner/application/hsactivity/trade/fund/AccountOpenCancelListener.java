/*
 * Answers a dialog button by dismissing that dialog only, so no opening request is sent and the
 * form keeps what was typed.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * Drops the account opening: closes the dialog.
 */
class AccountOpenCancelListener implements DialogInterface.OnClickListener {

	final FundEtcContractAccountOpenActivity activity;

	AccountOpenCancelListener(FundEtcContractAccountOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
