/*
 * Shows a quote list with code, bid and ask columns for the markets in the runtime config value
 * "sort_market", each entry written as name-type. getTabNames builds up to three tabs plus an "其他"
 * tab with a menu of the remaining markets, and sets the first entry as the current market.
 * initViews sets the columns, then ensureMoreMenu lets intent extras override that market and
 * select the matching tab. The bottom menu opens a market list or loads a picked sub-market
 * through loadPage, and new intents reload the same way.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.TradeRowFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StraitPaimingStockActivity extends AbstractSinglePageHListActivity
		implements com.wellebex.winner.application.hsactivity.base.subpage.SubPageHost {

	private String marketName;
	private boolean firstLoad = true;

	protected List<EntrustResult> menuItems = new ArrayList<EntrustResult>();

	com.wellebex.winner.application.hsactivity.base.subpage.SubPageHelper subPageHelper;

	
	String otherLabel = "其他";
	HashMap<String, String> marketTypeMap = new HashMap<String, String>();
	
	
	ArrayList<String> extraMarkets = new ArrayList<String>();
	private int maxTabCount = 3;

	/**
	 * Filled by getTabNames; ensureMoreMenu looks up the intent's market name here to pick a tab.
	 */
	ArrayList<String> tabNames = new ArrayList<String>();

	// Takes the market from the intent if one was passed, otherwise falls back to the first configured market.
    private void ensureMoreMenu() {
  	  Intent intent = getIntent();
  	  marketName = intent.getStringExtra("market_name");
  	  int index = 0;
        // Without a market_name extra, a non-empty title is kept; otherwise the first
        // "sort_market" entry is used, e.g. "A-4353" gives title "A" and functionId 4353.
        if(marketName == null){
      	  String[] markets2show =  getWinnerApplication().getRuntimeConfig().getValue("sort_market").split(",");
      	  if (this.title == null || this.title.equals("")) {
	              this.title = markets2show[0].split("-")[0];
				  this.functionId = Short.decode(markets2show[0].split("-")[1]).shortValue();
              }
      	  marketName = title;
        }else{
      	 // 上证A股 and 深证A股 select tab 0; other names select their position, or tab maxTabCount (the
      	 // 其他 slot) when they are not a tab.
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
      	 // market_type defaults to 4353 when absent.
      	 this.functionId =  intent.getShortExtra("market_type", (short) 4353);
        }
    }
	
	@Override
	public com.wellebex.winner.application.hsactivity.base.subpage.SubPageHelper getSubPageHelper() {
		if (subPageHelper == null)
			subPageHelper = new StraitStockPageHelper(this);

		return subPageHelper;
	}

	@Override
	public String[] getTabNames() {

		// The first markets become tabs, the rest go into the "other" menu.
		{

			// Entries without "-" fail at tks[1], and non-numeric types make Short.decode or
			// Integer.decode throw NumberFormatException.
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

		// Index 3 is where otherLabel lands after three market tabs.
		l.add(3);

		return l;
	}

	@Override
	public ViewGroup getTabContainer() {
		return null;
	}

	@Override
	protected void initViews() {
		this.titles = new String[] { "代码", "名称", "最新", "均价", "委买价",
				"委买量", "委卖价", "委卖量", "总手", "开盘", "最高", "最低", "昨收", "振幅" };
		// The columns the ranking lists sort (最新, 最高, 最低, 昨收, 振幅) take their sort ids; -1 sorts none.
		this.sortFieldIds = new int[] { -1, -1, 10049, -1, -1,-1,-1,-1,-1,-1,10053,10054,10059,10070 };
		this.fieldFlags = new byte[]{1,3,2,9,53,52,63,62,47,46,7,40,51,41};
		this.fieldFormats = new byte[]{0,8,1,2,9,43,45,44,46,18,21,22,23,5,10};
		this.sortField = 10057;
		this.sortHeaderIndex = 3;
		// Runs last, so the intent's market overrides the defaults.
		ensureMoreMenu();
	}

	@Override
	protected boolean onMyButtomMenuItemClicked(View view, MenuItem menuItem) {

		boolean handled = false;
		switch (menuItem.getTitleResId()) {

		case R.string.mt_ShiChang:
			// The market list items come from TradeRowFormatter.getMenuItems(4096) and are shown
			// in the more-menu dialog.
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

			// The data is the type decoded in getTabNames; the title prefers
			// QuoteSimpleInitPacket's trimmed type name over the menu item's own title.
			short marketType = ((Integer) menuItem.getData()).shortValue();
			SimpleSecuType sst = QuoteSimpleInitPacket.getInstance().getSecuType(marketType);
			if(null != sst){
				loadPage(marketType, sst.typeName.trim());
			    functionBar.refresh();
			}else{
				loadPage(marketType, menuItem.getTitle(StraitPaimingStockActivity.this).toString());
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
        // setIntent must precede ensureMoreMenu, which reads getIntent(); otherwise the old extras
        // would be reused.
        setIntent(intent);
        ensureMoreMenu();
        setCustomeTitle(buildTitle());
        loadPage(this.functionId, this.marketName);
    }
}
