/*
 * Lists the stocks of a market, or of the user's watchlist, with their DDX values, sorted on one
 * of four DDX columns. getMarketNames reads the comma-separated "name-code" entries of the
 * dde_market_type setting: the first three become tabs whose codes go into marketCodes, the rest
 * become items of a "more" menu, and the first entry sets the starting market. DDEListSelector
 * handles tab taps and onMyButtomMenuItemClicked handles menu items; both end in switchMarket or a
 * new sort request. A market type of -1 marks watchlist mode, and loadWatchlist gathers those
 * codes into codeInfoList.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.hsactivity.base.callback.MarketTabListener;
import com.wellebex.winner.application.hsactivity.base.callback.MarketTabProvider;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DDE决策的列表
 */
public class QuoteDDEListActivity extends AbstractBaseHListActivity implements MarketTabProvider {
	/**每页分页数量*/
	{ pageSize = 18; }
	/**天数*/
	public final int historyDays = 10;
	/**最大显示市场数*/
	public final int topMarketCount = 3;
	/**市场列数*/
	public final int columnCount = 3;
	/**选择栏选项监听器*/
	MarketTabListener itemListener;
	/**市场代码Map*/
	HashMap<String, String> marketCodes;
	/**市场类型数组*/
	ArrayList<String> extraMarkets;
	/**更多标签*/
	String moreLabel;
	/**是否是自选股*/
	private boolean isWatchlist;

	public QuoteDDEListActivity() {
		marketCodes = new HashMap<String, String>();
		extraMarkets = new ArrayList<String>();
		this.moreLabel = "更多";
	}

	/**
	 * Sorts by the DDX field of the menu item (11000 to 11003, columns 1 to 4), descending, and marks
	 * that column.
	 * Page 0 is requested again.
	 */
	private void selectMarket(int market, String marketName) {
		// This runs before the sort fields change, so it addresses the column sorted until now,
		// using its stored label.
		pageController.setColumnTitle(sortHeaderIndex, sortLabel);
		sortField = market;
		sortOrder = 1;
		// Worked example: 11002 - 11000 + 1 = 3, the "10日" column in the titles set by initViews.
		sortHeaderIndex = market - 11000 + 1;
		sortLabel = fieldNames.get(market);
		setCustomeTitle(buildTitle());
		requestData((byte) 0);
	}

	@Override
	public MarketTabListener getItemListener() {
		// Created on the first call and reused after that.
		if (itemListener == null) {
			itemListener = new DDEListSelector(this);
		}
		return itemListener;
	}

	@Override
	public String[] getMarketNames() {
		// Example value "A-4097,B-4353,C-4609,D-4109": A, B and C become tabs, and D goes to
		// extraMarkets and adds the more menu. Every entry needs a "-code" part, or split("-")[1]
		// throws ArrayIndexOutOfBoundsException.
		String marketCodeString = getWinnerApplication().getRuntimeConfig().getValue("dde_market_type");
		String[] subStrs = marketCodeString.split(",");

		//找出topMarketCount个，替换“更多”中的市场名称
		List<String> topMarketNames = new ArrayList<String>();
		if (subStrs.length > 0) {
			String[] topSubStrs = subStrs[0].split("-");
			// Only the first entry is checked for the watchlist name here.
			if (topSubStrs[0].equals("自选股")) {
				// 自选股板块
				isWatchlist = true;
			}else{
				marketType = Short.decode(subStrs[0].split("-")[1]).shortValue();
			}
		}
		for (int i = 0; i < subStrs.length; ++i) {
			if (i >= topMarketCount) {// 大于topMarketCount，为“更多”数据
				break;
			}

			// 市场名称-市场代码
			String marketName = subStrs[i].split("-")[0];
			String marketCode = subStrs[i].split("-")[1];

			topMarketNames.add(marketName);
			// Only these top entries get a marketCodes mapping; the extra markets carry their
			// codes in the menu items instead.
			marketCodes.put(marketName, marketCode);
		}

		currentMarketName = subStrs[0].split("-")[0];
		// Taken from the first entry; the watchlist entry selects watchlist mode.
		marketType = isWatchlist ? -1 : Short.decode(subStrs[0].split("-")[1]).shortValue();

		// 找出剩余的市场
		for (int i = topMarketCount; i < subStrs.length; ++i) {
			extraMarkets.add(subStrs[i]);
		}

		//构造弹出框菜单数据
		if (extraMarkets.size() > 0) {
			topMarketNames.add(moreLabel);
			List<MenuItem> menuItems = new ArrayList<MenuItem>();
			for (String marketNameAndCode : extraMarkets) {
				String[] parts = marketNameAndCode.split("-");
				String marketName = parts[0];
				String marketCode = parts[1];
				// Integer.decode accepts decimal, 0x hex or leading-zero octal codes;
				// onMyButtomMenuItemClicked later narrows this value to a short.
				MenuItem item = new MenuItem(R.string.mt_stockSubMarket, marketName, 0, Integer.decode(marketCode));
				menuItems.add(item);
			}
			showMoreMenu(menuItems.toArray(new MenuItem[0]), 20, topMarketCount, columnCount, topMarketCount);
		}

		// With four or more entries, the returned tabs are the first three names plus moreLabel.
		return topMarketNames.toArray(new String[0]);
	}

	@Override
	public ArrayList<Integer> getSortTypes() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ids.add(3);
		return ids;
	}

	@Override
	public ViewGroup getHeaderView() {
		return null;
	}

	//初始化列名，每列的数据字段，每列字段的查询ID
	@Override
	protected void initViews() {
		// 初始化其他数据
		titles = new String[] { "股票名称", "当日", "3日", "10日", "主力净流入", "涨幅", "涨跌" };
		// Parallel to titles: -1 marks columns without a sort field, and the four DDX columns use
		// 11000 to 11003.
		sortFieldIds = new int[] {-1, 11000, 11001, 11002, 11003, -1, -1};
		fieldFlags = new byte[]{1, 102, 103, 104, 105, 2, 4, 5, 49, 47, 48, 50, 51};
		fieldFormats = new byte[] { 0, 1, 29, 30, 31, 32, 4, 3};
		sortField = 11000;

		//加载自选股
		if (isWatchlist) {
			loadWatchlist();
		}

		sortOrder = 1;
	}

	@Override
	protected String buildTitle() {
		// The superclass result is discarded; for example, market 沪深A股 gives the title
		// "沪深A股-DDE决策".
		super.buildTitle();
		return currentMarketName + "-DDE决策";
	}

	@Override
	protected boolean onMyButtomMenuItemClicked(View view, MenuItem item) {
		// Market items switch to fixed market codes. The four DDX items keep the market and change
		// only the sort column, through selectMarket.
		switch (item.getTitleResId()) {
		case R.string.mt_dde_a:
			switchMarket(4097, "沪深A股");
			break;
		case R.string.mt_dde_sh_a:
			switchMarket(4353, "上证A股");
			break;
		case R.string.mt_dde_sz_a:
			switchMarket(4609, "深证A股");
			break;
		case R.string.mt_dde_zixuan:
			// Unlike the watchlist tab, this takes the stock manager's CodeInfo list directly
			// instead of parsing stock codes.
			codeInfoList = getWinnerApplication().getMyStockManager().getCodeInfos();
			switchMarket(-1, "自选股");
			break;
		case R.string.mt_dde_chuangYeBan:
			switchMarket(4109, "创业板");
			break;
		case R.string.mt_dde_zhongXiaoBan:
			switchMarket(4102, "中小板");
			break;
		case R.string.mt_dde_DDX1:
			selectMarket(11000, "当日");
			break;
		case R.string.mt_dde_DDX3:
			selectMarket(11001, "3日");
			break;
		case R.string.mt_dde_DDX10:
			selectMarket(11002, "10日");
			break;
		case R.string.mt_dde_net_flow:
			selectMarket(11003, "净流入");
			break;
		case R.string.mt_stockSubMarket:
			// The data is the Integer built in getMarketNames, cast down to short.
			short market = (short) ((Integer) item.getData()).intValue();
			SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(market);
			// An unknown market type leaves the list unchanged, yet the click still counts as
			// handled.
			if (type != null) {
				switchMarket(market, type.typeName.trim());
				functionBar.refresh();
			}
			break;
		default:
			return super.onMyButtomMenuItemClicked(view, item);
		}
		return true;
	}

	/**
	* 加载自选股.
	*/
	public void loadWatchlist() {
		String[] codes = getWinnerApplication().getMyStockManager().getStockCodes();
		// A null code array leaves codeInfoList and marketType as they were.
		if (codes != null) {
			if (codeInfoList == null) {
				codeInfoList = new ArrayList<CodeInfo>();
			} else if (codeInfoList.size() > 0) {
				codeInfoList.clear();
			}
			
			for (String code : codes) {
				Log.d("MyStockActivity", code);
				// Empty entries are skipped; every other code is parsed into a CodeInfo.
				if (!"".equals(code)) {
					CodeInfo codeInfo = CommonUtils.parseCodeInfo(code);
					codeInfoList.add(codeInfo);
				}
			}
			
			if (codeInfoList != null && codeInfoList.size() > 0) {
				marketType = -1;
			} else {
				// With no codes, the adapter is emptied so the old rows disappear; without an
				// adapter, marketType is left unchanged.
				if (this.adapter != null) {
					this.adapter.setData((QuoteMacsSortPacket) null, 0);
					adapter.notifyDataSetChanged();
					marketType = -1;
				}
			}
		}
	}
}
