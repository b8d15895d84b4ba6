/*
 * Shows a quote list for the markets in the runtime config value "jys_market", a comma-separated
 * list of "name-type" entries. getTabNames turns the first three entries into tabs and, when more
 * exist, adds a "别的" tab plus a more-menu holding the rest; it also sets title and functionId from
 * the first entry. readMarketFromIntent lets the "market_name" and "market_type" intent extras
 * override that choice and selects the matching tab, so it relies on marketTabNames being filled
 * already. initViews picks one of two column layouts by functionId, and choosing a sub-market from
 * the menu reloads the page for that type.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.application.hsactivity.base.page.PageAdapter;
import com.wellebex.winner.application.hsactivity.base.page.PageController;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.TradeRowFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 艺术品市场的行情界面。
 * 
 * 添加一个“别的”的tab显示其他可以被拆分出来的市场。
 */
public class ArtsQuoteActicity extends AbstractSinglePageHListActivity
		implements PageController {

	/**
	 * Market shown now; taken from the intent, or from title when the intent carries none.
	 */
	private String marketName;

	private boolean firstLoad = true;

	protected List<EntrustResult> quoteItems = new ArrayList<EntrustResult>();

	/**
	 * setIntent must run before readMarketFromIntent, which reads getIntent(); otherwise the old
	 * extras would be used. The page then reloads with the functionId and marketName that call
	 * just set.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		readMarketFromIntent();
		setCustomeTitle(buildTitle());
		loadPage(functionId, marketName);
	}

	/**
	 * Created on the first getPageAdapter call and reused afterwards.
	 */
	PageAdapter tabAdapter;

	/**
	 * Label of the extra tab that getTabNames adds when the config lists more than three markets.
	 */
	String otherLabel = "别的";

	/**
	 * Tab name to its type text as written in the config, not decoded; only the first maxTabCount
	 * entries go in.
	 */
	HashMap<String, String> marketTypes = new HashMap<String, String>();

	/**
	 * Whole "name-type" entries from the fourth onward, the ones reached through the more-menu.
	 */
	ArrayList<String> subMarketNames = new ArrayList<String>();

	/**
	 * Cap on direct tabs; readMarketFromIntent also selects this index, the slot right after them,
	 * for a market not found among the tabs.
	 */
	private int maxTabCount = 3;

	ArrayList<String> marketTabNames = new ArrayList<String>();

	@Override
	public PageAdapter getPageAdapter() {
		if (tabAdapter == null)
			tabAdapter = new ArtsQuotePageProvider(this);
		return tabAdapter;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// 该市场类型下列表项不响应点击
		if (functionId == 27137)
			return;
		super.onListItemClick(l, v, position, id);
	}

	/**
	 * Every entry must contain "-" or reading part [1] throws. The lists are appended to, not
	 * cleared, so each call adds its names again. Example: "A-0x1,B-0x2,C-0x3,D-0x4" gives tabs A,
	 * B, C, 别的 and one menu item D whose data is Integer.decode("0x4") = 4.
	 */
	@Override
	public String[] getTabNames() {
		final String[] markets = getWinnerApplication().getRuntimeConfig().getValue(
				"jys_market").split(",");
		for (int index = 0; index < markets.length && index < maxTabCount; index++) {
			final String[] submarkets = markets[index].split("-");
			final String name = submarkets[0];
			final String type = submarkets[1];
			marketTabNames.add(name);
			marketTypes.put(name, type);
		}

		title = markets[0].split("-")[0];
		functionId = Short.decode(markets[0].split("-")[1]).shortValue();

		// Starts at a fixed 3, the same as maxTabCount, so no entry is both a tab and a menu item.
		for (int index = 3; index < markets.length; index++) {
			subMarketNames.add(markets[index]);
		}
		if (subMarketNames.size() > 0) {
			marketTabNames.add(otherLabel);
			final ArrayList<MenuItem> items = new ArrayList<MenuItem>();
			for (final String stringWithNameAndType : subMarketNames) {
				final String[] nameAndType = stringWithNameAndType.split("-");
				final String name = nameAndType[0];
				final String type = nameAndType[1];
				// The decoded type becomes the item's data, which onMyButtomMenuItemClicked casts
				// back to Integer.
				final MenuItem item = new MenuItem(R.string.mt_stockSubMarket,
						name, 0, Integer.decode(type));
				items.add(item);
			}
			showMoreMenu(items.toArray(new MenuItem[0]), 20, 3, 3, 3);
		}
		return marketTabNames.toArray(new String[0]);
	}

	@Override
	public ArrayList<Integer> getTabIndexes() {
		final ArrayList<Integer> result = new ArrayList<Integer>();
		result.add(3);
		return result;
	}

	@Override
	public ViewGroup getTabView() {
		return null;
	}

	////////////////////////////////////////////////////////
	// 实现其他的方法

	final void initAltSortColumns() {
		titles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额",
				"最高", "最低", "振幅", "量比", "换手" };
		sortFieldIds = new int[] { -1, 10049, 10050, 10058, 10059, -1,
				10067, 10053, 10054, 10070, 10060, 10122 };

		fieldFlags = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12,
				3, 93, 72 };
		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12 };

		sortField = 10058;
		sortHeaderIndex = 3;
		readMarketFromIntent();
	}

	/**
	 * Column layout for markets CommonUtils.isUnsortedMarket accepts: every sort id is -1, so no
	 * column has a sort field, and the last two titles are swapped compared with
	 * initAltSortColumns.
	 */
	private void ensureMoreMenu() {
		titles = new String[] { "名称", "现价", "涨跌", "涨幅", "昨收", "成交量", "成交额",
				"最高", "最低", "振幅", "换手", "量比" };
		sortFieldIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1 };
		fieldFlags = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 46, 98, 84, 40,
				41, 14, 12, 3, 93, 72, 52, 53, 62, 63, 77, 78 };
		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 12, 10 };

		sortField = 10058;
		sortHeaderIndex = 3;
		readMarketFromIntent();
	}

	/**
	 * With a "market_name" extra, the two A-share names select tab 0, a name found in
	 * marketTabNames selects its index, and any other name selects maxTabCount; with tabs A, B, C,
	 * "C" selects 2 and "X" selects 3. functionId then comes from "market_type", defaulting to
	 * 4353. Without the extra, the current title is kept.
	 */
	private void readMarketFromIntent() {
		final Intent intent = getIntent();
		this.marketName = intent.getStringExtra("market_name");
		if (this.marketName != null) {
			int tabIndex = 0;
			// The assignment to tabIndex runs only when neither A-share name matched, because &&
			// stops early; those two names keep tabIndex 0.
			if (!this.marketName.equals("上证A股")
					&& !this.marketName.equals("深证A股")
					&& (tabIndex = marketTabNames.indexOf(this.marketName)) == -1) {
				tabIndex = maxTabCount;
			}
			functionBar.selectTab(tabIndex);
			title = this.marketName;
			functionId = intent.getShortExtra("market_type", (short) 4353);
		} else {
			final String[] markets = getWinnerApplication().getRuntimeConfig()
					.getValue("jys_market").split(",");

			// The config is reparsed only when nothing has set title yet, for example when
			// getTabNames has not run.
			if (title == null || title.equals("")) {
				title = markets[0].split("-")[0];
				functionId = Short
						.decode(markets[0].split("-")[1]).shortValue();
			}

			this.marketName = title;
		}
	}

	/**
	 * Relies on functionId being set already, by getTabNames or a new intent; both branches end by
	 * reading the intent.
	 */
	@Override
	protected void initViews() {
		if (CommonUtils.isUnsortedMarket(functionId)) {
			ensureMoreMenu();
		} else {
			initAltSortColumns();
		}
	}

	/**
	 * Returns true only for the market menu and sub-market items, so any other item falls through
	 * to the caller.
	 */
	@Override
	protected boolean onMyButtomMenuItemClicked(View view, MenuItem item) {
		boolean processed = true;
		switch (item.getTitleResId()) {
		case R.string.mt_ShiChang:
			final ArrayList<MenuItem> items = TradeRowFormatter
					.buildMenuItems(4096);
			MenuItem[] stockMenus = new MenuItem[items.size()];

			for (int i = 0; i < stockMenus.length; i++) {
				stockMenus[i] = items.get(i);
			}
			setMoreMenuItems(stockMenus);
			showMoreMenuDialog();
			break;
		case R.string.mt_stockSubMarket: {
			// Narrowing to short keeps the low 16 bits, so a type above 32767 becomes negative,
			// e.g. 0x8000 gives -32768.
			final int tag = ((Integer) item.getData()).intValue();
			final SimpleSecuType type = QuoteSimpleInitPacket.getInstance()
					.getSecuType((short) tag);

			// A name known to QuoteSimpleInitPacket wins; otherwise the menu item's own title is
			// used.
			if (type != null) {
				loadPage((short) tag, type.typeName.trim());
				functionBar.refresh();
			} else {
				final String tmp = item.getTitle(this).toString();
				loadPage((short) tag, tmp);
				functionBar.refresh();
			}
		}
			break;

		default:
			processed = false;
		}
		if (processed)
			return true;
		return false;
	}
}
