package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/**
 * Closes the "修改成功" dialog and loads the client's data again (415) into the form.
 */
class UserInfoConfirmListener implements DialogInterface.OnClickListener {

	private final CarbonModifyUserInfoActivity business;

	UserInfoConfirmListener(CarbonModifyUserInfoActivity business) {
		this.business = business;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		business.onEntrustViewAction(EntrustViewAction.VIEW_INIT);
	}
}
