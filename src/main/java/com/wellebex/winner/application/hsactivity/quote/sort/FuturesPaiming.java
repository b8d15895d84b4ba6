/*
 * Shows a ranked quote list for futures. Tab names come from the runtime config value
 * "futures_market", '#'-separated groups of the form "tab:name-type,...", and the type of the
 * first group's first entry becomes the starting functionId. The market menu instead lists
 * security types from QuoteSimpleInitPacket for every market whose marketType is in [16384,
 * 20224), ordered by stockType, and picking one loads that type's page.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.application.hsactivity.base.page.PageAdapter;
import com.wellebex.winner.application.hsactivity.base.page.PageController;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.model.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FuturesPaiming extends AbstractSinglePageHListActivity implements
		PageController {

	/**
	 * Created on the first getPageAdapter call and reused afterwards.
	 */
	private PageAdapter pageAdapter;

	protected List<EntrustResult> quoteItems = new ArrayList<EntrustResult>();

	/**
	 * Field initializers run in order, so tabIndex below starts at 1; declaring it before this
	 * field would make it 0.
	 */
	private int defaultTabIndex = 1;

	/**
	 * Raw config groups, kept after getTabNames splits them.
	 */
	private String[] futuresMarkets;

	protected int tabIndex = defaultTabIndex;

	

	@Override
	public ArrayList<Integer> getTabIndexes() {
		final ArrayList<Integer> indexs = new ArrayList<Integer>();
		indexs.add(0);
		indexs.add(1);
		indexs.add(2);
		indexs.add(3);
		return indexs;
	}

	@Override
	public PageAdapter getPageAdapter() {
		if (pageAdapter == null)
			pageAdapter = new FuturesPageProvider(this);
		return pageAdapter;
	}

	/**
	 * Each group needs a ':' and the first entry a '-', or the split indexes throw. Example:
	 * "X:a-0x10,b-0x11#Y:c-0x20" gives tabs X and Y, title X, and functionId Short.decode("0x10")
	 * = 16.
	 */
	@Override
	public String[] getTabNames() {
		futuresMarkets = getWinnerApplication().getRuntimeConfig().getValue(
				"futures_market").split("#");
		final ArrayList<String> futuresNames = new ArrayList<String>();
		for (int i = 0; i < futuresMarkets.length; i++) {
			futuresNames.add(futuresMarkets[i].split(":")[0]);
		}
		title = futuresMarkets[0].split(":")[0];
		functionId = Short.decode(futuresMarkets[0].split(":")[1].split(",")[0]
				.split("-")[1]).shortValue();
		return futuresNames.toArray(new String[0]);
	}

	@Override
	public ViewGroup getTabView() {
		return null;
	}

	/**
	 * titles and sortFieldIds run in parallel, eleven each, with -1 marking a column that has no
	 * sort id. title is overwritten with a fixed name here.
	 */
	@Override
	protected void initViews() {
		titles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "日增", "成交量", "持仓", "今开",
				"最高", "最低", "前结算" };
		sortFieldIds = new int[] { -1, 10170, 10177, 10178, -1, 10051, 10172,
				10154, 10156, 10157, 10180 };
		fieldFlags = new byte[] { 1, 49, 2, 77, 98, 84, 50, 46, 47, 48, 72, 7, 40, 51 };
		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 17, 18, 19, 21, 22, 23, 24 };
		sortField = 10058;
		title = "股指期货";
		sortHeaderIndex = 0;
	}

	/**
	 * Returns true only for the market menu and market-type items.
	 */
	@Override
	protected boolean onMyButtomMenuItemClicked(View view, MenuItem item) {
		boolean processed = true;
		switch (item.getTitleResId()) {
		case R.string.mt_ShiChang:
			final List<MenuItem> items = ensureMoreMenu();
			MenuItem[] stockMenus = new MenuItem[items.size()];

			for (int i = 0; i < stockMenus.length; i++) {
				stockMenus[i] = items.get(i);
			}
			setMoreMenuItems(stockMenus);
			showMoreMenuDialog();
			break;
		case R.string.mt_FShiChangs: {
			// The data is the stockType that ensureMoreMenu stored, narrowed to short.
			final int tag = ((Integer) item.getData()).intValue();
			final SimpleSecuType type = QuoteSimpleInitPacket.getInstance()
					.getSecuType((short) tag);

			// Prefers the name QuoteSimpleInitPacket reports for the type, else the item title.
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

	/**
	 * Builds the market-type menu; a null market list gives an empty one. For each market in range
	 * it fetches the types of its exchange through MarketTypeUtils.MakeBourseMarket and skips
	 * types whose name is null or blank.
	 */
	public List<MenuItem> ensureMoreMenu() {
		final List<MenuItem> items = new LinkedList<MenuItem>();
		final List<SimpleSecuMarketData> info = QuoteSimpleInitPacket
				.getInstance().getSecuMarketList();

		if (info != null) {
			for (final SimpleSecuMarketData m : info) {
				final StringBuffer sb = new StringBuffer();
				// Lower bound inclusive, upper exclusive.
				if (m.secuCRC.marketType >= 16384
						&& m.secuCRC.marketType < 20224) {
					final SimpleSecuType[] futures = QuoteSimpleInitPacket
							.getInstance().getSecuTypeList(
									MarketTypeUtils.MakeBourseMarket(m.secuCRC.marketType));
					if (futures != null) {

						for (final SimpleSecuType t : futures) {
							if (t != null && t.typeName != null
									&& t.typeName.trim().length() > 0) {

								final MenuItem item = new MenuItem(
										R.string.mt_FShiChangs,
										t.typeName.trim(), 0, t.stockType);

								sb.append(t.typeName.trim() + "-0x"
										+ Integer.toHexString(t.stockType) + ",");

								// 按类型值升序插入
								int k = 0;
								// k counts the leading items whose type is not above the new one,
								// so equal types keep their order; e.g. existing types 3, 5, 5, 8
								// and a new 5 give k = 3, inserting it before 8.
								for (final Iterator iterator = items.iterator(); iterator
										.hasNext();) {
									final MenuItem item1 = (MenuItem) iterator
											.next();
									if (((Integer) item1.getData()).intValue() <= t.stockType) {
										++k;
									} else {
										break;
									}
								}
								items.add(k, item);
							}

						}
					}
				}
			}
		}
		return items;
	}

	
}
