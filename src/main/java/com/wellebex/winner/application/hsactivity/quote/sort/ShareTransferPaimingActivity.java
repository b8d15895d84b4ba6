/*
 * Shows a ranked quote list for the markets in the runtime config value "share_transfer_market",
 * each entry written as name-type. getTabNames turns the entries into tabs, adding a "其他" menu for
 * the extras except when exactly four are listed. initViews sets a fourteen-column layout, then
 * ensureMoreMenu fills title, functionId and marketName from the first entry if no title is set
 * yet. Sub-market picks and new intents reload through loadPage using that shared state.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareTransferPaimingActivity extends AbstractSinglePageHListActivity
		implements com.wellebex.winner.application.hsactivity.base.subpage.SubPageHost {

	private String marketName;
	private boolean firstLoad = true;

	protected List<EntrustResult> menuItems = new ArrayList<EntrustResult>();

	com.wellebex.winner.application.hsactivity.base.subpage.SubPageHelper subPageHelper;

	String otherLabel = "其他";
	HashMap<String, String> marketTypeMap = new HashMap<String, String>();

	ArrayList<String> extraMarkets = new ArrayList<String>();
	private int maxTabCount = 3;

	ArrayList<String> tabNames = new ArrayList<String>();

	// Falls back to the first configured market when none is set yet.
    private void ensureMoreMenu() {
  	  	String[] markets2show =  getWinnerApplication().getRuntimeConfig().getValue("share_transfer_market").split(",");
  	  	if (this.title == null || this.title.equals("")) {
              this.title = markets2show[0].split("-")[0];
		      this.functionId = Short.decode(markets2show[0].split("-")[1]).shortValue();
          }
  	  	// After this, marketName mirrors title, and onNewIntent passes it to loadPage.
  	  	marketName = title;
    }

	@Override
	public com.wellebex.winner.application.hsactivity.base.subpage.SubPageHelper getSubPageHelper() {
		if (subPageHelper == null)
			subPageHelper = new ShareTransferPageHelper(this);

		return subPageHelper;
	}

	@Override
	public String[] getTabNames() {

		// With exactly one market more than the tab limit all markets become tabs; otherwise the rest go into the "other" menu.
		{

			String[] markets =  getWinnerApplication().getRuntimeConfig().getValue("share_transfer_market").split(",");
			
			// With exactly maxTabCount+1 entries (4), all of them become tabs and no "其他" tab is
			// added. Otherwise up to the first three become tabs, fewer when the config lists
			// fewer entries.
			int count = markets.length == maxTabCount+1 ? markets.length : Math.min(maxTabCount, markets.length);

			for (int i = 0; i < count; i++) {
				String market = markets[i];

				String[] tks = market.split("-");

				String name = tks[0];
				String value = tks[1];

				tabNames.add(name);
				marketTypeMap.put(name, value);

			}
			
			// Overwrites any earlier title and functionId, so a later ensureMoreMenu keeps them
			// because the title is no longer empty.
			this.title = markets[0].split("-")[0];
			this.functionId = Short.decode(markets[0].split("-")[1]).shortValue();
			
			
			// Example: five entries give tabs 1 to 3 plus 其他, with entries 4 and 5 in its menu;
			// two entries give two tabs and no menu.
			if (markets.length != maxTabCount+1) {
				for (int i = maxTabCount; i < markets.length; i++) {
					extraMarkets.add(markets[i]);
				}
				
				if (extraMarkets.size() > 0) {
					tabNames.add(otherLabel);
					ArrayList<MenuItem> tmpList = new ArrayList<MenuItem>();
					for (String market : extraMarkets) {
						String[] tks = market.split("-");
						
						String name = tks[0];
						String value = tks[1];
						
						// Each menu item carries the decoded type as its data, which
						// onMyButtomMenuItemClicked reads back as a short.
						tmpList.add(new MenuItem(
								R.string.mt_stockSubMarket, name, 0,
								Integer.decode(value).intValue()));
					}
					
					showMoreMenu(
							tmpList.toArray(new MenuItem[] {}),
							20, 3, 3, 3);
				}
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
	protected void initViews() {
		this.titles = new String[] { "证券名称", "最新","涨跌",  "涨幅", "昨收", "成交量", "成交额",
				"最高", "最低", "振幅", "量比", "换手","市盈","市净率" };
		// 名称, 成交量, 市盈 and 市净率 carry -1 and do not sort; the list starts sorted by 10057 under
		// header 3 (涨幅).
		this.sortFieldIds = new int[] { -1, 10049, 10050,10057, 10059, -1, 10067,
				 10053,  10054,10070,
				 10060,10122,-1,-1};
		this.fieldFlags = new byte[]{1,49,2,50,51,47,48,7,40,41,14,12,3,93,72,94};
		this.fieldFormats = new byte[]{0,1,2,3,4,5,6,7,22,23,10,13,12,15,16};
		this.sortField = 10057;
		this.sortHeaderIndex = 3;
		// Runs after the columns are set; it reads only the config, not the intent.
		ensureMoreMenu();
	}

	@Override
	protected boolean onMyButtomMenuItemClicked(View view, MenuItem menuItem) {

		boolean handled = false;
		// Only sub-market picks are handled; any other item returns false.
		switch (menuItem.getTitleResId()) {

		case R.string.mt_stockSubMarket:

			short marketType = ((Integer) menuItem.getData()).shortValue();
			// The page title prefers the trimmed type name from QuoteSimpleInitPacket and falls
			// back to the menu item's title.
			SimpleSecuType sst = QuoteSimpleInitPacket.getInstance().getSecuType(marketType);
			if(null != sst){
				loadPage(marketType, sst.typeName.trim());
			    functionBar.refresh();
			}else{
				loadPage(marketType, menuItem.getTitle(ShareTransferPaimingActivity.this).toString());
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
        setIntent(intent);
        // ensureMoreMenu does not read the new intent, so a non-empty title and functionId carry
        // over into the reload.
        ensureMoreMenu();
        setCustomeTitle(buildTitle());
        loadPage(this.functionId, this.marketName);
    }
}
