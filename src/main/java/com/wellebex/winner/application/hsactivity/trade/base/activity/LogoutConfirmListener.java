package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * The logout confirmation's OK: closes the current session and goes back to the home screen.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final Activity activity;

	LogoutConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WinnerApplication application = WinnerApplication.getInstance();
		application.getTradeSessionManager().removeSession(
				application.getTradeSessionManager().getCurrentSession());
		application.returnToHome(activity);
		activity.finish();
	}
}
