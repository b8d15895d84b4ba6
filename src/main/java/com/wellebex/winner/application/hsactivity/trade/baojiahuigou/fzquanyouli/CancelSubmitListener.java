package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;

/**
 * The protocol dialog's cancel: nothing is sent, and the page's progress dialog goes.
 */
class CancelSubmitListener implements DialogInterface.OnClickListener {

	private final BjhgAgencyTransferBusiness business;

	CancelSubmitListener(BjhgAgencyTransferBusiness business) {
		this.business = business;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		business.getEntrustPage().dismissProgressDialog();
	}
}
