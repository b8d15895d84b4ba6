/*
 * Handles the entrust page's title-bar popup buttons. The stock button opens a trade screen chosen
 * by the current session's type, the more button opens another screen, and the pop button shows
 * the popup below the shared title widget.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;

class EntrustPageClickListener implements View.OnClickListener {
	EntrustPageClickListener(final WinnerYuyueEntrustPage d){
		page = d;
	}
	final WinnerYuyueEntrustPage page;
	public void onClick(final View v) {

		// click event
		switch (v.getId()) {
		// General, margin and option sessions are tested in that order. If none matches, nothing
		// is launched and the popup stays open.
		case R.id.trade_stock_button:
			ExchangeManager em = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession();
			if (em.isGeneral()) {
				page.popupWindow.dismiss();// 取消popupWindow
				ActivityLauncher.launch(page, "1-21-4");
			} else if (em.isMargin()) {
				page.popupWindow.dismiss();// 取消popupWindow
				ActivityLauncher.launch(page, "1-21-9");
			} else if (em.isOption()) {
				page.popupWindow.dismiss();// 取消popupWindow
				ActivityLauncher.launch(page, "1-21-24");
			}
			break;

		case R.id.trade_more_button:
			page.popupWindow.dismiss();// 取消popupWindow
			ActivityLauncher.launch(page, "1-21-32");
			break;
		case R.id.trade_pop_button:
			// The popup is shown only when it exists and is not already visible, so repeated taps
			// do not re-show it.
			if (page.popupWindow != null && page.popupWindow.isShowing() == false) {
				page.popupWindow.showAsDropDown(AbstractActivity.titleWidget);
			}
			break;
		}
	}
}
