package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;

/**
 * Confirms the close: sends it (1005, the query's current row, a holding) at the last price; the
 * answer comes back to the list's handler.
 */
class CloseConfirmListener implements DialogInterface.OnClickListener {

	private final FuturesChiCangActivity activity;

	CloseConfirmListener(FuturesChiCangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgressDialog();
		RequestSender.cancelFuturesEntrust(activity.queryHandler, activity.query);
	}
}
