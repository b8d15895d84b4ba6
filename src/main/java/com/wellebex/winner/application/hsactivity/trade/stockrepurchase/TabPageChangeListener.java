/*
 * Runs each time the pager settles on a page. It records the page as the activity's current tab
 * and checks the same item in the menu bar, then has that tab load its data again.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.support.v4.view.ViewPager;

/**
 * Keeps the menu bar and currentTab in step with the pager and refreshes the tab shown, as the
 * activity's onResume does.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final StockRepurchaseTabActivity activity;

	TabPageChangeListener(StockRepurchaseTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentTab = position;
		activity.menuBar.selectItem(position);
		// Only tabs 0, 2, 3 and 4 reload; tab 1 or any higher index falls through to default and
		// loads nothing.
		switch (position) {
		case 0:
			activity.productView.refreshProducts();
			break;
		case 2:
			((RepurchaseZhanqiActivity) activity.activityManager.getActivity("E")).requestData();
			break;
		case 3:
			((RepurchaseBucangActivity) activity.activityManager.getActivity("C")).requestData();
			break;
		case 4:
			((MyRepurchaseActivity) activity.activityManager.getActivity("D")).sendRequest();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
