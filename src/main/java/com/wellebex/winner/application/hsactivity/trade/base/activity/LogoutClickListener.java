/*
 * Shows a confirmation dialog when the guide's logout button is tapped; only OK acts, handing the
 * activity to LogoutConfirmListener, while Cancel just closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * The guide's logout button: asks, then logs out.
 */
class LogoutClickListener implements View.OnClickListener {

	final TradeFuctionGuideActivity activity;

	LogoutClickListener(TradeFuctionGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("是否注销当前账号")
				.setPositiveButton(android.R.string.ok, new LogoutConfirmListener(activity))
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
