package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.widget.RadioGroup;

import com.wellebex.winner.application.hsactivity.info.item.InfoItemCheckedListener;

/**
 * Shows the tab of the title chosen in the menu bar; the title's index is the page's.
 */
class TabMenuListener implements InfoItemCheckedListener {

	final StockRepurchaseTabActivity activity;

	TabMenuListener(StockRepurchaseTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChecked(RadioGroup radioGroup, int checkedId) {
		activity.viewPager.setCurrentItem(checkedId);
	}
}
