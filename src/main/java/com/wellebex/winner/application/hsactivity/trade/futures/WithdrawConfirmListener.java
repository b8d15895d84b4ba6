package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;

/**
 * Confirms the cancel: sends it (1005) for the chosen row's order; the answer comes back to the
 * list's handler.
 */
class WithdrawConfirmListener implements DialogInterface.OnClickListener {

	private final FuturesChaCheWeiTuo activity;

	WithdrawConfirmListener(FuturesChaCheWeiTuo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.query.setIndex(activity.selectedIndex);
		activity.showProgressDialog();
		RequestSender.cancelFuturesEntrust(activity.queryHandler, activity.query);
	}
}
