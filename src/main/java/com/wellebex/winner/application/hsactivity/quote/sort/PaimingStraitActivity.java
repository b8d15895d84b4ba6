/*
 * Shows a ranked quote list for the markets in the runtime config value "sort_market", each entry
 * written as name-type. getTabNames turns the first three entries into tabs and, when more exist,
 * adds an "其他" tab whose menu lists the rest. initViews picks a column layout by
 * CommonUtils.isNonSortableMarket(functionId), and both layouts end by resolving the current
 * market through loadMarketFromIntent. The title, functionId, marketName and tabNames fields are
 * shared across these steps, so the tab lookup by market name only matches once getTabNames has
 * filled tabNames.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.TradeRowFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaimingStraitActivity extends AbstractSinglePageHListActivity
		implements com.wellebex.winner.application.hsactivity.base.subpage.SubPageHost {

	private String marketName;
	private boolean firstLoad = true;

	protected List<EntrustResult> menuItems = new ArrayList<EntrustResult>();

	com.wellebex.winner.application.hsactivity.base.subpage.SubPageHelper subPageHelper;

	
	String otherLabel = "其他";
	HashMap<String, String> marketTypeMap = new HashMap<String, String>();
	
	
	ArrayList<String> extraMarkets = new ArrayList<String>();
	/**
	 * Also the tab index selected for a market name that is not a tab, which is where otherLabel
	 * sits when three market tabs precede it.
	 */
	private int maxTabCount = 3;

	ArrayList<String> tabNames = new ArrayList<String>();

    /**
     * Layout for markets that CommonUtils.isNonSortableMarket reports: every sort id is -1, the
     * value the sortable layout uses for its unsortable columns, while the list still starts with
     * sortField 10058 under header 3.
     */
    final void ensureMoreMenu() {
        this.titles = new String[]{"名称", "现价", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "换手","量比"};
        this.sortFieldIds = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,-1};
        this.fieldFlags = new byte[]{1, 49, 2, 50, 51, 47, 48, 7, 46, 98, 84, 40, 41, 14, 12, 3, 93, 72, 52, 53, 62, 63, 77, 78};
        this.fieldFormats = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 12, 10};
        this.sortField = 10058;
        this.sortHeaderIndex = 3;
        loadMarketFromIntent();
    }

	final void initSortColumns() {
		this.titles = new String[] { "名称", "最新","涨跌", "涨幅", "昨收", "成交量", "成交额",
			 "最高", "最低", "振幅","量比", "换手" };
		String field_name_3 =    WinnerApplication.getInstance().getRuntimeConfig().getValue("quote_sort_order");
		
		// Column 3 (涨幅) sorts by 10058 only when quote_sort_order is exactly "1"; null, empty or
		// any other value, such as "0", gives 10057. 名称 and 成交量 carry -1 and do not sort.
		this.sortFieldIds = new int[] { -1, 10049, 10050, ((CommonUtils.isEmpty(field_name_3))||(!field_name_3.equals("1"))) ? 10057 : 10058, 10059, -1, 10067, 10053, 10054, 10070, 10060,10122 };
		this.fieldFlags = new byte[]{1,49,2,50,51,47,48,7,40,41,14,12,3,93,72};
		this.fieldFormats = new byte[]{0,1,2,3,4,5,6,7,22,23,10,13,12};
		// The default sort field below follows the same rule: only a "quote_sort_order" of
		// exactly "1" selects 10058.
		this.sortField = 10057;
		if(!(CommonUtils.isEmpty(field_name_3)) && field_name_3.equals("1")){
			this.sortField = 10058;
		}
		this.sortHeaderIndex = 3;
		
		// Runs after the columns are set, so intent extras can override the title and functionId
		// set earlier.
		loadMarketFromIntent();
	}
	
	/**
	 * Takes the market from the intent if one was passed, otherwise falls back to the first configured market.
	 */
    private void loadMarketFromIntent() {
    	  Intent intent = getIntent();
    	  marketName = intent.getStringExtra("market_name");
    	  int index = 0;
          // Without a market_name extra, a non-empty title is kept; otherwise the first
          // "sort_market" entry supplies both values, e.g. "A-4353" gives title "A" and functionId
          // 4353, with Short.decode also reading 0x hex or leading-zero octal.
          if(marketName == null){
        	  String[] markets2show =  getWinnerApplication().getRuntimeConfig().getValue("sort_market").split(",");
        	  if (this.title == null || this.title.equals("")) {
	              this.title = markets2show[0].split("-")[0];
				  this.functionId = Short.decode(markets2show[0].split("-")[1]).shortValue();
              }
        	  marketName = title;
          }else{
        	 // 上证A股 and 深证A股 always select tab 0; any other name selects its tab position, or tab
        	 // maxTabCount when it is not among tabNames.
        	 if(!marketName.equals("上证A股")&&!marketName.equals("深证A股")){
        		 index = tabNames.indexOf(marketName); 
        		 if(index==-1){
        			 this.functionBar.selectTab(maxTabCount);
        		 }else{
        			 this.functionBar.selectTab(index);
        		 }
        	 }else{
        		 this.functionBar.selectTab(index);
        	 }
        	 this.title = marketName;
        	 // Falls back to 4353 when the intent carries no market_type.
        	 this.functionId =  intent.getShortExtra("market_type", (short) 4353);
          }
        }
	
	@Override
	public String[] getTabNames() {

		// The first markets become tabs, the rest go into the "other" menu.
		{

			// Each entry needs a "-" followed by a decodable number: "A" alone throws
			// ArrayIndexOutOfBoundsException and "A-x" a NumberFormatException. For
			// "A-1,B-2,C-3,D-4,E-5" the tabs are A, B, C and 其他, and the menu holds D and E.
			String[] markets =  getWinnerApplication().getRuntimeConfig().getValue("sort_market").split(",");

			for (int i = 0; i < markets.length && i < maxTabCount; i++) {
				String market = markets[i];

				String[] tks = market.split("-");

				String name = tks[0];
				String value = tks[1];

				tabNames.add(name);
				marketTypeMap.put(name, value);

			}
			
			this.title = markets[0].split("-")[0];
			this.functionId = Short.decode(markets[0].split("-")[1]).shortValue();
			
			
			for (int i = 3; i < markets.length; i++) {
				extraMarkets.add(markets[i]);
			}

			if (extraMarkets.size() > 0) {
				tabNames.add(otherLabel);
				ArrayList<MenuItem> tmpList = new ArrayList<MenuItem>();
				for (String market : extraMarkets) {
					String[] tks = market.split("-");

					String name = tks[0];
					String value = tks[1];

					tmpList.add(new MenuItem(
							R.string.mt_stockSubMarket, name, 0,
							Integer.decode(value).intValue()));
				}

				showMoreMenu(
						tmpList.toArray(new MenuItem[] {}),
						20, 3, 3, 3);
			}

		}
		return tabNames.toArray(new String[] {});
	}

	@Override
	public ArrayList<Integer> getMoreTabIndexes() {
		ArrayList<Integer> l = new ArrayList<Integer>();

		l.add(3);

		return l;
	}

	@Override
	public ViewGroup getTabContainer() {
		return null;
	}

	@Override
	public com.wellebex.winner.application.hsactivity.base.subpage.SubPageHelper getSubPageHelper() {
		if (subPageHelper == null)
			subPageHelper = new PaimingStraitPageHelper(this);

		return subPageHelper;
	}

	@Override
	protected void initViews() {
	    if (CommonUtils.isNonSortableMarket(this.functionId)) {
	        ensureMoreMenu();
	    } else {
	        initSortColumns();
	    }
	}

	/**
	 * Clicks are ignored while functionId is 27137; other markets go to the base handler.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (functionId != 27137) {
			super.onListItemClick(l, v, position, id);
		}
	}

	@Override
	protected boolean onMyButtomMenuItemClicked(View view, MenuItem menuItem) {

		boolean handled = false;
		switch (menuItem.getTitleResId()) {

		case R.string.mt_ShiChang:
			ArrayList<MenuItem> ITEMS = TradeRowFormatter
					.getMenuItems(4096);
			MenuItem[] MENU_ITEMS = new MenuItem[ITEMS.size()];
			for (int i = 0; i < MENU_ITEMS.length; i++) {
				MENU_ITEMS[i] = ITEMS.get(i);
			}

			setMoreMenuItems(MENU_ITEMS);
			showMoreMenuDialog();
			handled = true;
			break;
		case R.string.mt_stockSubMarket:

			// The data is the Integer decoded from the entry's type in getTabNames, narrowed to
			// short. The page title prefers the trimmed type name from QuoteSimpleInitPacket and
			// falls back to the menu item's own title.
			short marketType = ((Integer) menuItem.getData()).shortValue();
			SimpleSecuType sst = QuoteSimpleInitPacket.getInstance().getSecuType(marketType);
			if(null != sst){
				loadPage(marketType, sst.typeName.trim());
			    functionBar.refresh();
			}else{
				loadPage(marketType, menuItem.getTitle(PaimingStraitActivity.this).toString());
			    functionBar.refresh();
			}
			handled = true;
			break;
		}

		return handled;
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because loadMarketFromIntent reads getIntent(); otherwise the
        // previous intent's extras would be used.
        setIntent(intent);
    	loadMarketFromIntent();
        setCustomeTitle(buildTitle());
        loadPage(this.functionId, this.marketName);
    }

}
