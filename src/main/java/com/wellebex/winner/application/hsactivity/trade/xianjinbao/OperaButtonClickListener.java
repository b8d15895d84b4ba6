package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;

/**
 * The popup's buttons (their ids are their texts): 修改 opens the modify dialog, 注销 the cancel
 * one; either closes the popup.
 */
class OperaButtonClickListener implements View.OnClickListener {

	private final CashQueryActivity activity;

	OperaButtonClickListener(CashQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.operaPopup.dismiss();
		if (v.getId() == R.string.xjb_cash_query_opera_modify) {
			activity.showModifyDialog();
		} else if (v.getId() == R.string.xjb_cash_query_opera_cancel) {
			activity.showCancelDialog();
		}
	}
}
