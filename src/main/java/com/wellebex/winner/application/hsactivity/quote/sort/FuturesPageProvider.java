/*
 * Builds a submenu for the tapped exchange tab from a runtime config string and shows it just
 * below the tab.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.graphics.Rect;
import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.page.PageAdapter;
import com.wellebex.winner.model.MenuItem;

import java.util.ArrayList;

/**
 * The exchange tabs of {@link FuturesPaiming}: a tab opens the menu of its exchange's futures
 * kinds (its "futures_market" entry, "name:kind-type,kind-type"), whose item shows that kind.
 */
class FuturesPageProvider implements PageAdapter {
	final FuturesPaiming activity;

	FuturesPageProvider(FuturesPaiming activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemSelected(View item) {
		// The tab's tag must be an Integer index into the '#'-separated futures_market entries; a
		// missing or non-Integer tag fails here, as does an index past the last entry.
		int index = ((Integer) item.getTag()).intValue();
		String market = activity.getWinnerApplication().getRuntimeConfig().getValue("futures_market")
				.split("#")[index];
		ArrayList<MenuItem> kinds = new ArrayList<MenuItem>();
		// For example, the entry "X:a-0x10,b-2" yields item a with type 16 and item b with type 2,
		// because Integer.decode accepts hex; an entry without ':' or '-' throws.
		for (String kind : market.split(":")[1].split(",")) {
			String[] nameAndType = kind.split("-");
			kinds.add(new MenuItem(R.string.mt_FShiChangs, nameAndType[0], 0,
					Integer.decode(nameAndType[1]).intValue()));
		}
		activity.showMoreMenu(kinds.toArray(new MenuItem[0]), 20, 3, 3, 3);
		Rect rect = new Rect();
		// The tab's bottom edge in screen coordinates becomes the menu's top.
		item.getGlobalVisibleRect(rect);
		activity.positionMoreMenu(rect.bottom);
		activity.displayMoreMenu();
		return false;
	}
}
