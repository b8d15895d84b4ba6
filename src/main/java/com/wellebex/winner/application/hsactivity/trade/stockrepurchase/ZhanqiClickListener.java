package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.ActivityLauncher;

/**
 * Opens the extension of the row's contract (the button's tag is its row) with its back date,
 * market and id.
 */
class ZhanqiClickListener implements View.OnClickListener {

	final RepurchaseZhanqiActivity activity;

	ZhanqiClickListener(RepurchaseZhanqiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tradeQuery.setIndex((Integer) v.getTag());
		Intent intent = new Intent();
		intent.putExtra("date", activity.tradeQuery.getInfoByParam("date_back"));
		intent.putExtra("exchange_type", activity.tradeQuery.getInfoByParam("exchange_type"));
		intent.putExtra("contract_id", activity.tradeQuery.getInfoByParam("contract_id"));
		intent.setClass(activity, RepurchaseZhanqiEntrustPage.class);
		ActivityLauncher.start(activity, intent);
	}
}
