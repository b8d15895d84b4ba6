package com.wellebex.winner.application.hsactivity.quote.sort;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.subpage.SubPageHelper;
import com.wellebex.winner.model.MenuItem;

/**
 * The market tabs of {@link ShareTransferPaimingActivity}: a market tab shows its market, as its menu
 * item does; the "其他" tab opens the menu of the other markets below it.
 */
class ShareTransferPageHelper implements SubPageHelper {
	final ShareTransferPaimingActivity activity;

	ShareTransferPageHelper(ShareTransferPaimingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemSelected(View item) {
		String name = ((TextView) item).getText().toString();
		if (name.equals(activity.otherLabel)) {
			Rect rect = new Rect();
			item.getGlobalVisibleRect(rect);
			activity.positionMoreMenu(rect.bottom);
			activity.displayMoreMenu();
			return false;
		}
		MenuItem market = new MenuItem(R.string.mt_stockSubMarket, name, 0,
				Integer.decode(activity.marketTypeMap.get(name)).intValue());
		return activity.onMyButtomMenuItemClicked(item, market);
	}
}
