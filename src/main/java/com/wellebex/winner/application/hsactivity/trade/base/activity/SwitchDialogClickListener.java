/*
 * Reads the row the switch screen last picked (accountAdapter at selectedPosition, both shared
 * with SwitchSessionActivity) once the user confirms, then routes by whether that account already
 * has an open session.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.TradeLoginActivity;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.model.TradeSessionManager;

/**
 * The switch confirmation: OK makes the chosen account's open session current and opens its
 * trade home, or opens the login filled with an account that is not logged in.
 */
class SwitchDialogClickListener implements DialogInterface.OnClickListener {

	final SwitchSessionActivity activity;

	SwitchDialogClickListener(SwitchSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button leaves the switch screen open and changes nothing.
		if (which != DialogInterface.BUTTON_POSITIVE) {
			return;
		}
		SessionItem item = activity.accountAdapter.getItem(activity.selectedPosition);
		TradeSessionManager manager = WinnerApplication.getInstance().getTradeSessionManager();
		// getType holds the trade type id as text; it is parsed so the session is matched by both
		// account and type.
		ExchangeManager session = manager.findSession(item.getAccount(), Integer.parseInt(item.getType()));
		// No open session for that pair: the login screen is started with the account and
		// trade_type extras.
		if (session == null) {
			Intent intent = new Intent();
			intent.putExtra("account", item.getAccount());
			intent.putExtra("trade_type", item.getType());
			ActivityLauncher.start(activity, TradeLoginActivity.LOGIN_ID, intent);
		} else {
			manager.setCurrentSession(session);
			ActivityLauncher.start(activity, AppInfoManager.getInstance().getTradeHomeId(session.getAccountType()));
		}
		// Both paths close the switch screen after starting the next one.
		activity.finish();
	}
}
