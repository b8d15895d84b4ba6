/*
 * Hands a dialog click to the opening screen's submitOpenAccount, which does the sending; the
 * button index is ignored, so any button wired here submits.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * Confirms the account opening: submits it.
 */
class AccountOpenConfirmListener implements DialogInterface.OnClickListener {

	final FundEtcContractAccountOpenActivity activity;

	AccountOpenConfirmListener(FundEtcContractAccountOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitOpenAccount();
	}
}
