/*
 * Hosts a paged stock-trading screen whose pages are child activities run inside a
 * LocalActivityManager. onWellebexCreate creates the manager, reads the "index" extra, binds the
 * ScrollMenuBar and ViewPager, builds the pages in setupTabs and then moves to the requested page.
 * setupTabs starts the holdings, buy, sell, withdraw and query pages under tags A to E. When the
 * configured trade list is non-empty it also adds page F, and it picks the buy and sell classes
 * from the runtime exchange settings. Menu and page changes go to listener objects holding this
 * activity. The first resume refreshes holdings page A, and onDestroy passes destruction on to the
 * manager.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.cultural.CulturalBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.cultural.CulturalSellActivity;
import com.wellebex.winner.application.hsactivity.trade.hubeicarbon.CarbonBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.hubeicarbon.CarbonSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;
import com.wellebex.winner.application.items.TabPagerAdapter;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.config.function.TradeItem;

import java.util.ArrayList;

public class StockTabActivity extends TradeAbstractActivity
{
    ScrollMenuBar menuBar;
    ViewPager viewPager;
    LocalActivityManager activityManager;
    /**
     * Set from the "index" extra in selectInitialPage when a page is requested.
     */
    int selectedIndex;
    /**
     * -1 means no page was requested; it is read in onWellebexCreate before setupTabs, which uses
     * it to decide which page keeps the stock_key extra.
     */
    private int initialIndex = -1;
    private boolean firstResume = true;

    /**
     * Returns null until onWellebexCreate has created the activity manager, so tabs must be set up
     * after that.
     */
    private View startChildActivity(String tag, Intent intent) {
        if (activityManager == null) {
            return null;
        }

        // The tag names the child inside the manager; onResume looks up the holdings page by its
        // tag "A". The window's decor view becomes one pager page.
        Window window = activityManager.startActivity(tag, intent);
        return window.getDecorView();
    }

    /**
     * Builds the same trade plus other list as the default group in StockOtherFunctionActivity,
     * with the same ids removed. setupTabs only checks whether the result is empty.
     */
    private ArrayList<TradeItem> getTradeList()
    {
        ArrayList<TradeItem> list = getWinnerApplication().getFunctionConfig()
                .getFunctions(getTradeAccountType(), "1-21-4", "general_stock_trade");
        ArrayList<TradeItem> list1 = getWinnerApplication().getFunctionConfig()
                .getFunctions(getTradeAccountType(), "1-21-4", "general_stock_other");
        if (list1 != null) {
            list.addAll(list1);
        }

        if (list != null) {
            int i = 0;
            // i moves on only when an item is kept, because remove shifts the next item into slot
            // i.
            for (; i < list.size(); ) {
                TradeItem tradeItem = list.get(i);
                String tempId = tradeItem.getId();
                if (tempId.equals("1-21-4-1")
                        || tempId.equals("1-21-4-2")
                        || tempId.equals("1-21-4-5")
                        || tempId.equals("1-21-39-1")
                        || tempId.equals("1-21-39-2")
                        || tempId.equals("1-21-39-3")
                        || tempId.equals("1-21-42")
                        || tempId.equals("1-21-43"))
                {
                    list.remove(i);
                } else {
                    i++;
                }
            }

        }
        return list;
    }

    private void selectInitialPage()
    {
        // With no "index" extra the pager stays on its first page and selectedIndex is left
        // unchanged.
        int index = getIntent().getIntExtra("index", -1);
        if (index != -1) {
            selectedIndex = index;
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 初始化tab
     */
    public void setupTabs()
    {
        // An empty list gives five titles. Otherwise a sixth title, market-price trading or "其他",
        // depends on runtime config, and in both cases it matches page F added below.
        ArrayList<TradeItem> items = getTradeList();
        if (items == null || items.size() == 0) {
            menuBar.setMenuTitles(new String[]{"持仓", "买入", "卖出", "撤单", "查询"});
        } else {
            if (WinnerApplication.getInstance().getRuntimeConfig().isMarketPriceTradeEnabled()) {
                menuBar.setMenuTitles(new String[]{"持仓", "买入", "卖出", "撤单", "查询", "市价买卖"});
            } else {
                menuBar.setMenuTitles(new String[]{"持仓", "买入", "卖出", "撤单", "查询", "其他"});
            }

        }


        // 页面监听
        menuBar.setOnMenuSelectedListener(new StockTabRadioListener(this));

        ArrayList<View> views = new ArrayList<View>();

        // Holdings page at position 0, started with view mode on and needzichan set to "0".
        Intent intent = new Intent(this, STChiCangActivity.class);
        intent.putExtra("isview", "true");
        intent.putExtra("needzichan", "0");
        intent.removeExtra("title");
        intent.putExtra("activity_id", "1-21-4-6");
        View a = startChildActivity("A", intent);
        views.add(a);

        // This is the activity's own intent, so its extras, such as stock_key, are copied into the
        // buy and sell pages.
        Intent featureIntent = getIntent();
        Intent buyIntent = new Intent(featureIntent);
        // When the sell page (index 2) is requested, the buy copy drops stock_key so that only the
        // sell page is prefilled.
        if (initialIndex == 2) {
            buyIntent = new Intent(featureIntent);
            buyIntent.removeExtra("stock_key");
        }

        // Cultural exchange is checked first, then carbon; finance and every other case use
        // StockBuyActivity, and the sell intent below follows the same order.
        if (WinnerApplication.getInstance().getRuntimeConfig().isCulturalExchange()) {//文交所
            buyIntent.setClass(this,
                    CulturalBuyActivity.class);
        } else if (WinnerApplication.getInstance().getRuntimeConfig().isCarbonExchange()) {//碳排放
            buyIntent.setClass(this,
                    CarbonBuyActivity.class);
        }else if (WinnerApplication.getInstance().getRuntimeConfig().isFinanceExchange()) {

            buyIntent.setClass(this,
                    StockBuyActivity.class);
        } else {
            buyIntent.setClass(this,
                    StockBuyActivity.class);
        }

        buyIntent.putExtra("isview", "true");
        buyIntent.putExtra("activity_id", "1-21-4-1");
        View b = startChildActivity("B", buyIntent);
        views.add(b);

        // When the buy page (index 1) is requested, stock_key is removed from the activity's own
        // intent before the sell copy is made. The buy copy made above still holds the key, and
        // getIntent() no longer does.
        if (initialIndex == 1) {
            featureIntent.removeExtra("stock_key");
        }
        Intent sellIntent = new Intent(featureIntent);
        if (WinnerApplication.getInstance().getRuntimeConfig().isCulturalExchange()) {//文交所
            sellIntent.setClass(this,
                    CulturalSellActivity.class);
        } else if (WinnerApplication.getInstance().getRuntimeConfig().isCarbonExchange()) {//碳排放
            sellIntent.setClass(this,
                    CarbonSellActivity.class);
        }else if (WinnerApplication.getInstance().getRuntimeConfig().isFinanceExchange()) {

            sellIntent.setClass(this,
                    StockSellActivity.class);
        } else {
            sellIntent.setClass(this,
                    StockSellActivity.class);
        }
        sellIntent.putExtra("activity_id", "1-21-4-2");
        sellIntent.putExtra("isview", "true");
        View c = startChildActivity("C", sellIntent);
        views.add(c);

        Intent withdrawintent = new Intent(this, STWithdrawActivity.class);
        withdrawintent.putExtra("activity_id", "1-21-4-5");
        withdrawintent.putExtra("isview", "true");
        View d = startChildActivity("D", withdrawintent);
        views.add(d);

        // The query page reuses StockOtherFunctionActivity with type "query", so it lists the
        // general_stock_query group.
        Intent queryIntent = new Intent(this, StockOtherFunctionActivity.class);
        queryIntent.putExtra("activity_id", "stock_query");
        queryIntent.putExtra("type", "query");
        queryIntent.putExtra("isview", "true");
        View e = startChildActivity("E", queryIntent);
        views.add(e);

        // Page F is added under the same condition that gave the sixth menu title, which keeps the
        // titles and pages the same length.
        if (items != null && items.size() > 0) {
            Intent otherIntent = new Intent(this, StockOtherFunctionActivity.class);
            otherIntent.putExtra("activity_id", "stock_other");
            otherIntent.putExtra("type", "other");
            otherIntent.putExtra("isview", "true");
            View otherView = startChildActivity("F", otherIntent);
            views.add(otherView);

        }


        // Views are added in menu order, so page index n matches menu title n.
        final TabPagerAdapter adapter = new TabPagerAdapter();
        adapter.setViews(views);

        viewPager.setAdapter(adapter);
    }

    @Override
    public CharSequence getCustomeTitle() {
        // The title is looked up in the function map by this activity's id.
        return AppInfoManager
                .getInstance().getFunctionMap().get(getActivityId()).getTitle();
    }

    @Override
    protected boolean onCreateTitleView()
    {
        super.onCreateTitleView();
        // The back button is hidden here (the title bar has no refresh button). The title view is
        // forced visible.
        titleHomeButton.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState)
    {

        super.onWellebexCreate(savedInstanceState);

        activityManager = new LocalActivityManager(this, true);
        // dispatchCreate hands the saved state to the manager before any child is started in
        // setupTabs.
        activityManager.dispatchCreate(savedInstanceState);

        // Read before setupTabs, because the stock_key handling there depends on it.
        initialIndex = getIntent().getIntExtra("index", -1);

        setContentView(R.layout.stock_tab_activity);

        menuBar = (ScrollMenuBar) findViewById(R.id.top_bar);
        viewPager = (ViewPager)findViewById(R.id.viewpage);

        viewPager.setOnPageChangeListener(new StockTabPageChangeListener(this));

        // setupTabs needs the manager, the menu bar and the pager to exist; selectInitialPage runs
        // after the adapter is set, so the requested page exists when the pager moves to it.
        setupTabs();
        selectInitialPage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the first resume refreshes holdings page A; later resumes leave it as it is.
        if (firstResume) {
            TradeAbstractListActivity listActivity = (TradeAbstractListActivity) activityManager.getActivity("A");
            listActivity.refreshList();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing() tells the manager whether the children are being destroyed for good.
        activityManager.dispatchDestroy(isFinishing());
    }
}
