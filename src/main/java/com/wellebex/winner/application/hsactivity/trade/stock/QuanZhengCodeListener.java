package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.network.RequestSender;

/**
 * The warrant code field: a full code is looked up; a shorter one drops the warrant and hides
 * the amount row.
 */
class QuanZhengCodeListener implements InputLengthWatcher.LimitListener {

	final QuanZhengActivity activity;

	QuanZhengCodeListener(QuanZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputChanged(int id, String text, boolean full) {
		if (full) {
			activity.showProgressDialog();
			RequestSender.queryStock(activity.handler, text);
		} else {
			activity.stockInfo = null;
			activity.amountRow.setVisibility(View.GONE);
		}
	}
}
