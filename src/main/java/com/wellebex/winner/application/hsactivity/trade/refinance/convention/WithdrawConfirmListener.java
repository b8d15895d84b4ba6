/*
 * Handles the confirm dialog. On the positive button it sends a withdraw for the selected row's
 * refpreapply_id through the activity's queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionWithdraw;
import com.wellebex.winner.network.RequestSender;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	
	final ConventionWithdrawActivity activity;
	
	WithdrawConfirmListener(ConventionWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The negative button has its own listener, so any other button id does nothing here.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			String id = activity.tradeQuery.getInfoByParam("refpreapply_id");
			// A null or blank id shows an error toast, and no progress dialog or request is
			// started.
			if (id != null && id.trim().length() > 0) {
				activity.showProgressDialog();
				RefinanceConventionWithdraw req = new RefinanceConventionWithdraw();
				req.setRefpreapplyId(id);
				// The answer comes back as function 9017, which removes the row and reloads the
				// list.
				RequestSender.sendRequest(req, activity.queryHandler);
			} else {
				activity.showToast("数据错误！缺少委托号");
			}
		}
	}
}
