/*
 * Maps the picked currency tab to the money type given to STMoneyActivity.showMoneyType, choosing
 * by the tab's title resource rather than by its position.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.widget.TabChangeListener;

/**
 * Shows the funds of the picked currency tab: 人民币 0, 美元 1, 港币 2.
 */
class MoneyTabChangeListener implements TabChangeListener {

	final STMoneyActivity activity;

	MoneyTabChangeListener(STMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(int index, int titleResId) {
		// The index is ignored, so tab order does not matter; any title other than 美元 or 港币 falls
		// through to 0.
		if (titleResId == R.string.mt_MeiYuan) {
			activity.showMoneyType(1);
		} else if (titleResId == R.string.mt_GangBi) {
			activity.showMoneyType(2);
		} else {
			activity.showMoneyType(0);
		}
	}
}
