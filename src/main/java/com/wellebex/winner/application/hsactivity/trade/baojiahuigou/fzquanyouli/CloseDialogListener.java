package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;

/**
 * Closes the transfer plan page from the dialog that says the account has no bank to transfer
 * with (the bank account query found none).
 */
class CloseDialogListener implements DialogInterface.OnClickListener {

	private final BjhgAgencyTransferBusiness business;

	CloseDialogListener(BjhgAgencyTransferBusiness business) {
		this.business = business;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		business.getEntrustPage().finish();
	}
}
