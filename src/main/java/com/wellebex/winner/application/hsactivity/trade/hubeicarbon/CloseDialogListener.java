package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.DialogInterface;

/**
 * "关闭" on the no-bank notice: the transfer page closes, there being no bank to transfer with.
 */
class CloseDialogListener implements DialogInterface.OnClickListener {

	private final CarbonGoldTransBankSecurities business;

	CloseDialogListener(CarbonGoldTransBankSecurities business) {
		this.business = business;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		business.getEntrustPage().finish();
	}
}
