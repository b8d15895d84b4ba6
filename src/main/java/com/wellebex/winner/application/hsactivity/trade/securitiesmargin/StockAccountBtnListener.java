package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

/**
 * 担保品提交/返还's button beside the common stock account: lists the accounts to choose from.
 */
class StockAccountBtnListener implements View.OnClickListener {

	private final DanBWDActivity activity;

	StockAccountBtnListener(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAccountChooser(activity.stockAccountList.toArray(new String[0]));
	}
}
