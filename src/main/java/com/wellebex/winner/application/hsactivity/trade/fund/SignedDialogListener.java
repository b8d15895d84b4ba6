/*
 * Dialog button callback that ends the agreement-signing screen, whichever button index it is
 * given.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * The "already signed" message's OK: closes the agreement screen.
 */
class SignedDialogListener implements DialogInterface.OnClickListener {

	final FundEtcContractAgreementSignActivity activity;

	SignedDialogListener(FundEtcContractAgreementSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// finish closes the whole screen, not only the dialog, so the user goes back to the screen
		// before it.
		activity.finish();
	}
}
