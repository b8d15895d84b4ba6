/*
 * Shows a quote list of the markets whose marketType lies in [32768, 36863) in the list from
 * QuoteSimpleInitPacket. getTabNames gathers those markets in list order, makes the first one
 * current, turns up to three into tabs and, when more exist, adds a "其他" tab and a more-menu for
 * the rest. readMarketFromIntent either scans the same range for the first match or takes the
 * "market_name" and "market_type" extras and selects the matching tab, so tab lookup relies on
 * getTabNames having run. Menu picks and new intents both call switchMarket with a type and a
 * name.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.hsactivity.base.activity.MarketListInfo;
import com.wellebex.winner.application.hsactivity.base.page.PageAdapter;
import com.wellebex.winner.application.hsactivity.base.page.PageController;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.TradeRowFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForeignExchangeSortActivity extends AbstractBaseHListActivity implements PageController {

    /**
     * Market shown now; mirrors currentMarketName once readMarketFromIntent has run.
     */
    private String marketName;

    private boolean firstLoad = true;

    protected List<EntrustResult> quoteItems = new ArrayList<EntrustResult>();

    /**
     * setIntent has to precede readMarketFromIntent, which reads getIntent(), so the switch uses
     * the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readMarketFromIntent();
        setCustomeTitle(buildTitle());
        switchMarket(marketType, marketName);
    }

    /**
     * Created on the first getPageAdapter call and reused afterwards.
     */
    PageAdapter pageAdapter;

    String otherLabel = "其他";

    /**
     * Tab name to market type for the first maxTabCount markets only.
     */
    HashMap<String, Integer> marketTypeMap = new HashMap<String, Integer>();

    /**
     * Names of markets past the third, reached through the more-menu.
     */
    ArrayList<String> subMarketNames = new ArrayList<String>();

    /**
     * Cap on direct tabs, and also the tab selected for a market name not found among them.
     */
    private int maxTabCount = 3;

    ArrayList<String> marketTabNames = new ArrayList<String>();

    @Override
    public PageAdapter getPageAdapter() {
        if (pageAdapter == null)
            pageAdapter = new ForeignExchangePageProvider(this);
        return pageAdapter;
    }

    /**
     * Returns null when marketInfo holds no markets. Example: five matching markets M1 to M5 give
     * tabs M1, M2, M3, 其他 and menu items M4, M5, with M1 as the current market.
     */
    @Override
    public String[] getTabNames() {
        final List<String> markets = new ArrayList<String>();
        final List<Integer> marketType= new ArrayList<Integer>();
        List<SimpleSecuMarketData>  allMarketList= QuoteSimpleInitPacket.getInstance().getSecuMarketList();
         for (SimpleSecuMarketData item:allMarketList){
             // Lower bound inclusive, upper exclusive: 36863 itself is left out.
             // readMarketFromIntent uses the same bounds.
             if(item.secuCRC.marketType>=32768 && item.secuCRC.marketType<36863){
                  markets.add(item.typeName.trim());
                  marketType.add(Integer.valueOf(item.secuCRC.marketType));
              }
             // Rebuilt on each pass from the lists gathered so far, so after the loop it covers
             // every matched market.
             marketInfo=new MarketListInfo(this,markets,marketType);
         }
        if(marketInfo.count<=0){
            return null;
        }
        // The first matched market becomes current, the same one readMarketFromIntent picks when
        // there are no extras.
        currentMarketName = marketInfo.names[0];
        this.marketType=marketInfo.types[0];

        for (int index = 0; index < marketInfo.count && index < maxTabCount; index++) {

            marketTabNames.add(marketInfo.names[index]);
            marketTypeMap.put(marketInfo.names[index],marketInfo.types[index]);
        }

        if (marketInfo.count > maxTabCount) {
            marketTabNames.add(otherLabel);
            final ArrayList<MenuItem> items = new ArrayList<MenuItem>();
            // Starts at a fixed 3, equal to maxTabCount, so tabs and menu items do not overlap.
            for (int index = 3; index < marketInfo.count; index++) {
                subMarketNames.add(marketInfo.names[index]);

                final MenuItem item = new MenuItem(R.string.mt_stockSubMarket, marketInfo.names[index], 0, marketInfo.types[index]);
                items.add(item);
                // Called on every pass with the growing array; the last call holds every extra
                // market.
                showMoreMenu(items.toArray(new MenuItem[0]), 20, 3, 3, 3);
            }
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

    // //////////////////////////////////////////////////////
    // 实现其他的方法
    @Override
    protected void initViews() {
        titles = new String[]{"名称", "现价", "涨跌幅", "涨跌", "买价", "卖价", "昨收", "今开", "最高", "最低", "振幅"};
        fieldFlags = new byte[]{1, 49, 2, 79, 46, 78, 50, 51, 47, 48, 7, 40, 41, 53,
                63};
        sortFieldIds = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        fieldFormats = new byte[]{0, 1, 2, 4, 3, 43, 44, 5, 21, 22, 23, 10};
        sortField = 10058;
        sortHeaderIndex = 2;
        readMarketFromIntent();
    }

    /**
     * Without "market_name", takes the first market in the same range as getTabNames; if none
     * matches, currentMarketName and marketType keep their earlier values.
     */
    private void readMarketFromIntent() {
        final Intent intent = getIntent();
        this.marketName = intent.getStringExtra("market_name");

        if (this.marketName == null) {

            for (final SimpleSecuMarketData info : QuoteSimpleInitPacket
                    .getInstance().getSecuMarketList()) {
                if (info.secuCRC.marketType >= 32768
                        && info.secuCRC.marketType < 36863) {
                    currentMarketName = info.typeName.trim();
                    marketType = info.secuCRC.marketType;
                    break;
                }

            }
            this.marketName = currentMarketName;
        } else {

            // Tab 0 for the two A-share names, the index in marketTabNames for a known tab,
            // otherwise maxTabCount; with tabs M1, M2, M3, "M2" selects 1 and "M9" selects 3. The
            // && stops early, so indexOf runs only for other names.
            int tabIndex = 0;
            if (!this.marketName.equals("上证A股")
                    && !this.marketName.equals("深证A股")
                    && (tabIndex = marketTabNames.indexOf(this.marketName)) == -1) {
                tabIndex = maxTabCount;
            }
            functionBar.selectTab(tabIndex);
            currentMarketName = this.marketName;
            // Falls back to 4353 when the intent has no "market_type" extra.
            marketType = intent.getShortExtra("market_type", (short) 4353);
        }

    }

    /**
     * The market menu opens the list from TradeRowFormatter, and a sub-market item switches to its
     * type. Returns false for any other item.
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
                // The Integer data is narrowed to short, keeping the low 16 bits; since this
                // screen's types start at 32768, such a type becomes negative, e.g. 32768 gives
                // -32768.
                final int tag = ((Integer) item.getData()).intValue();
                final SimpleSecuType type = QuoteSimpleInitPacket.getInstance()
                        .getSecuType((short) tag);

                // A name known to QuoteSimpleInitPacket wins over the menu item's title.
                if (type != null) {
                    switchMarket((short) tag, type.typeName.trim());
                    functionBar.refresh();
                } else {
                    final String tmp = item.getTitle(this).toString();
                    switchMarket((short) tag, tmp);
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
