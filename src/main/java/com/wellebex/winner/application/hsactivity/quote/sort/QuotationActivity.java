/*
 * Shows a ranked quote list for the "sort_market" markets, building tabs and the "其他" menu the
 * same way as the other ranking screens. initViews sends a server-time request, whose reply goes
 * to QuotationTimeHandler, and builds a standard and an alternate column set, starting with the
 * standard one. A more-menu pick of market type 12803 swaps in the alternate set and turns on
 * opening detail from a row. Any other pick restores the standard set, and both cases reload
 * through loadPageWithColumns.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsGetSysTimePacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.network.ComboPacketSender;

import java.util.ArrayList;
import java.util.HashMap;

public class QuotationActivity extends AbstractSinglePageHListActivity
		implements com.wellebex.winner.application.hsactivity.base.subpage.SubPageHost {

	private String marketCode;
	HashMap<String, String> marketTypeMap = new HashMap<String, String>();
	private com.wellebex.winner.application.hsactivity.base.subpage.SubPageHelper subPageHelper;
	private ArrayList<String> tabNames = new ArrayList<String>();
	private int maxTabCount = 3;

	String otherLabel = "其他";
	ArrayList<String> extraMarkets = new ArrayList<String>();
	/**
	 * Standard column set; initViews points titles, sortFieldIds, fieldFlags and fieldFormats at
	 * these same arrays rather than copies.
	 */
	String[] columnNames;
	int[] columnIds;
	byte[] columnKeys;
	byte[] columnFormats;

	/**
	 * Alternate column set, used only for market type 12803.
	 */
	String[] altColumnNames;
	int[] altColumnIds;
	byte[] altColumnKeys;
	byte[] altColumnTypes;

	// Requests the server time; the reply is handled by serverTimeHandler.
	private void ensureMoreMenu() {
		MacsGetSysTimePacket stp = new MacsGetSysTimePacket();

		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(stp);
		ComboPacketSender.send(event, serverTimeHandler);
	}

	/**
	 * Assigned during construction, so it exists before initViews calls ensureMoreMenu.
	 */
	private Handler serverTimeHandler = new QuotationTimeHandler(this);

	@Override
	public String[] getTabNames() {

		// The first markets become tabs, the rest go into the "other" menu.
		{

			String[] markets = getWinnerApplication().getRuntimeConfig().getValue("sort_market").split(",");

			// Entries are name-type; an entry without "-" fails at tks[1].
			for (int i = 0; i < markets.length && i < maxTabCount; i++) {
				String market = markets[i];

				String[] tks = market.split("-");

				String name = tks[0];
				String value = tks[1];

				tabNames.add(name);
				marketTypeMap.put(name, value);

			}
			
			// The first entry becomes the current market whenever the tabs are built.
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

		// Index 3 is the 其他 tab when three market tabs precede it.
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
			subPageHelper = new QuotationPageHelper(this);

		return subPageHelper;
	}
	
	@Override
	protected void initViews() {
		ensureMoreMenu();

		this.columnNames = new String[] { "名称", "现价", "涨跌", "涨幅", "昨收", "成交量", "成交额",
				 "最高", "最低", "振幅", "换手","量比" };

		this.altColumnNames = new String[] { "名称", "最新价", "报价时间", "挂牌日期",
		 "挂牌价格", "保证金比例", "挂牌截止", "挂牌剩余",
				"补款截止", "补款剩余" };
		
		this.titles = this.columnNames;

		this.columnIds = new int[] { -1, 10049,10050,
				10057, 10059,-1,10067,10053,
				 10054,
				10070,10122,10060 };
		
		// No alternate column is sortable.
		this.altColumnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		
		this.sortFieldIds = this.columnIds;

		this.columnKeys = new byte[] {1,49,2,50,51,47,48,7,40,41,14,12,3,93,72};
		this.altColumnKeys = new byte[] { 1,
				-1,
				-2, -3, -4, -5, -6, -7, -8 };
		
		this.fieldFlags = this.columnKeys;
		
		this.columnFormats = new byte[] {0,1,2,3,4,5,6,7,22,23,10,12,13};
		this.altColumnTypes = new byte[] { 0, 1, 72, 64, 65, 66, 67, 68, 69, 70, 71 };
		this.fieldFormats = columnFormats;
		
		this.sortHeaderIndex = 3;
		this.sortField = 10057;
		
		functionBar.selectTab(0);
	}

	@Override
	protected boolean onMyButtomMenuItemClicked(View view, MenuItem menuItem) {
		boolean handled = false;

		// The page title is the tapped view's text, so the view must be a TextView, and every
		// item's data must be an Integer market type.
		String title = ((TextView) view).getText().toString();
		short marketType = ((Integer) menuItem.getData()).shortValue();

		// Market 12803 is shown with the alternate column set.
		if (marketType == 12803) {
			this.titles = this.altColumnNames;
			this.sortFieldIds = this.altColumnIds;
			this.fieldFlags = this.altColumnKeys;
			this.fieldFormats = this.altColumnTypes;

			// The alternate set sorts by 10058 from header 0, instead of 10057 from header 3.
			this.sortHeaderIndex = 0;
			this.sortField = 10058;
			
			setOpenDetailOnClick(true);
		}else{
			this.titles = this.columnNames;
			this.sortFieldIds = this.columnIds;
			this.fieldFlags = this.columnKeys;
			this.fieldFormats = this.columnFormats;

			this.sortHeaderIndex = 3;
			this.sortField = 10057;
			
			setOpenDetailOnClick(false);

		} 
			
		// Refreshes the tab bar, then reloads with whichever column set is now active.
		functionBar.refresh();
		loadPageWithColumns(marketType, title, this.titles,
				this.sortFieldIds, this.fieldFormats);

		handled = true;
		return handled;
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reads no extras itself; it reloads the current functionId and title with the active
        // column set.
        setCustomeTitle(buildTitle());
        loadPageWithColumns(this.functionId, this.title, this.titles,
				this.sortFieldIds, this.fieldFormats);
    }
}
