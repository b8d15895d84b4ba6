/*
 * Reacts to taps on the DDE list's market tabs in three ways. The "more" tab opens the
 * extra-markets menu just below itself. The watchlist tab reloads the watchlist codes and
 * refreshes. Any other tab switches to the market code that getMarketNames stored for that name.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.callback.MarketTabListener;

/**
 * DDE决策列表选择
 */
class DDEListSelector implements MarketTabListener {
	final QuoteDDEListActivity activity;

	DDEListSelector(QuoteDDEListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemSelected(View item) {
		String marketName = ((TextView) item).getText().toString();
		if (marketName.equals(activity.moreLabel)) {
			Rect rtf = new Rect();
			item.getGlobalVisibleRect(rtf);
			// The menu top is the tab's bottom edge in screen coordinates plus 3 pixels.
			activity.setMenuTop(rtf.bottom + 3);

			//弹出菜单
			activity.showMoreMenu();
			// Unlike the other branches, a tap on the more tab returns false.
			return false;
		} else if (marketName.equals("自选股")) {
			activity.loadWatchlist();
			activity.marketType = -1;
			activity.currentMarketName = "自选股";
			activity.setCustomeTitle(activity.buildTitle());
			activity.refreshList();
		} else {
			if (activity.codeInfoList != null) {
				activity.codeInfoList.clear();
			}
			// The name must be a key in marketCodes, which holds only the first topMarketCount
			// config entries. Short.decode also accepts hex codes such as 0x1101.
			activity.switchMarket(Short.decode(activity.marketCodes.get(marketName)).shortValue(), marketName);
		}
		return true;
	}
}
