/*
 * Drives StockTabActivity, which hosts its pages as child activities in a view pager under a menu
 * bar of radio buttons; the Before step lets those children start. Pages are fetched from
 * hub.activityManager by letter: "A" shows holdings, "B" buys, "C" sells and "D" lists orders to
 * withdraw. Trades are checked on the page they should change, after switching to it. titles and
 * checked read the menu bar's RadioGroup, and runtime config flags choose the buy and sell
 * classes.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import static com.wellebex.winner.Screens.confirm;
import static com.wellebex.winner.Screens.dialog;
import static com.wellebex.winner.Screens.text;
import static com.wellebex.winner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TabPages;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.core.AppConfig;
import com.wellebex.winner.application.hsactivity.trade.cultural.CulturalBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.cultural.CulturalSellActivity;
import com.wellebex.winner.application.hsactivity.trade.hubeicarbon.CarbonBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.hubeicarbon.CarbonSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.Orders;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.config.function.FunctionItem;
import com.wellebex.winner.model.EntrustResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ordinary-stock hub (1-21-4-32): its pages in a pager under a menu bar of their titles. */
@RunWith(RobolectricTestRunner.class)
public class StockTabActivityTest {

	@Before
	public void allowChildActivities() {
		// Runs before each test, since every test here needs the hub's child activities started.
		TabPages.allowChildActivities();
	}

	@Test
	public void fromTheTradeHomeTheBuyTabBuysAndTheHoldingsTabShowsIt() {
		Activity home = TradeLogin.home("10001001", "111111");
		ListView functions = (ListView) home.findViewById(R.id.trade_function_list);
		int item = 0;
		// Finds the hub's position in the trade home's list; an absent id runs past the end and
		// fails.
		while (!"1-21-4-32".equals(((FunctionItem) functions.getAdapter().getItem(item)).getId())) {
			item++;
		}
		functions.performItemClick(functions.getAdapter().getView(item, null, functions), item, item);
		// The intent the home started is opened as the hub, and settle lets its pages load.
		StockTabActivity hub = (StockTabActivity) TradeLogin.open(Shadows.shadowOf(home).getNextStartedActivity());
		Answers.settle();
		assertEquals(Arrays.asList("持仓", "买入", "卖出", "撤单", "查询", "市价买卖"), titles(hub));
		// Holding read before buying: with 1000 held, the holdings page must show 1100 after
		// buying 100.
		long held = Orders.holding("000001", "current_amount");
		assertNotNull(Screens.row(hub.activityManager.getActivity("A"), "平安银行 " + held + " "));
		// Selecting menu item 1 must turn the pager to the buy page.
		hub.menuBar.selectItem(1);
		assertEquals(1, hub.viewPager.getCurrentItem());
		Activity buy = hub.activityManager.getActivity("B");
		type(buy, R.id.entrust_code_et, "000001");
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		assertTrue(dialog().startsWith("委托提交成功！ 委托号："));
		hub.menuBar.selectItem(0);
		Answers.settle();
		assertNotNull(Screens.row(hub.activityManager.getActivity("A"), "平安银行 " + (held + 100) + " "));
	}

	@Test
	public void theBuyAndSellPagesShowWhatCanBeBoughtAndSold() {
		StockTabActivity hub = (StockTabActivity) Screens.open("10001001", "111111", "1-21-4-32");
		Activity buy = hub.activityManager.getActivity("B");
		type(buy, R.id.entrust_code_et, "600000");
		// Buyable amount is the enable balance over the price 10.62, cut to whole lots of 100: a
		// balance of 100000 gives 9416.2 shares, 94 lots, 9400.
		assertEquals(String.valueOf((long) (Orders.money("enable_balance") / 10.62 / 100) * 100), text(buy, R.id.entrust_enable_tv));
		Activity sell = hub.activityManager.getActivity("C");
		type(sell, R.id.entrust_code_et, "000001");
		assertEquals(String.valueOf(Orders.holding("000001", "enable_amount")), text(sell, R.id.entrust_enable_tv));
	}

	@Test
	public void turningThePagerMovesTheMenuBarAndReloadsThePageShown() {
		StockTabActivity hub = (StockTabActivity) Screens.open("10001001", "111111", "1-21-4-32");
		hub.viewPager.setCurrentItem(2);
		// The checked radio button's id equals the page index, so checked compares it directly
		// with the pager's position.
		assertEquals(2, checked(hub));
		Activity sell = hub.activityManager.getActivity("C");
		type(sell, R.id.entrust_code_et, "000001");
		type(sell, R.id.entrust_price_et, "13.00");
		type(sell, R.id.entrust_amount_et, "100");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		assertTrue(dialog().startsWith("委托提交成功！"));
		Activity withdraw = hub.activityManager.getActivity("D");
		// The withdraw page does not list the sell order yet; it reloads only when the pager turns
		// to it.
		assertNull(Screens.row(withdraw, "平安银行 卖出 13.00 100"));
		hub.viewPager.setCurrentItem(3);
		Answers.settle();
		assertEquals(3, checked(hub));
		assertNotNull(Screens.row(withdraw, "平安银行 卖出 13.00 100 0 已报 撤单"));
	}

	@Test
	public void anIndexOpensThatPageAndOnlyItGetsTheStockGiven() {
		EntrustResult stock = new EntrustResult();
		stock.setCodeInfo(new CodeInfo("600000", (short) 0x1101));
		// The pager opens at index 2, and only the sell page there gets the stock from stock_key;
		// the buy page's code stays empty.
		Intent intent = new Intent().putExtra("index", 2).putExtra("stock_key", stock);
		StockTabActivity hub = (StockTabActivity) Screens.open("10001001", "111111", "1-21-4-32", intent);
		assertEquals(2, hub.viewPager.getCurrentItem());
		assertEquals(2, checked(hub));
		assertEquals("600000", text(hub.activityManager.getActivity("C"), R.id.entrust_code_et));
		assertEquals("", text(hub.activityManager.getActivity("B"), R.id.entrust_code_et));
	}

	@Test
	public void theEditionPicksTheBuyAndSellPagesAndTheSixthTitle() {
		AppConfig config = WinnerApplication.getInstance().getRuntimeConfig();
		// The finally block puts the four flags back so later tests see the default edition.
		try {
			config.setValue("cultural_exchange", "true");
			config.setValue("market_price_trade_enabled", "false");
			// With cultural_exchange on and market price trading off, the cultural buy and sell
			// classes are used and the sixth title changes from market trading to other functions.
			StockTabActivity hub = (StockTabActivity) Screens.open("10001001", "111111", "1-21-4-32");
			assertEquals(CulturalBuyActivity.class, hub.activityManager.getActivity("B").getClass());
			assertEquals(CulturalSellActivity.class, hub.activityManager.getActivity("C").getClass());
			assertEquals("其他", titles(hub).get(5));
			config.setValue("cultural_exchange", "false");
			config.setValue("carbon_exchange", "true");
			hub = (StockTabActivity) Screens.open("10001001", "111111", "1-21-4-32");
			assertEquals(CarbonBuyActivity.class, hub.activityManager.getActivity("B").getClass());
			assertEquals(CarbonSellActivity.class, hub.activityManager.getActivity("C").getClass());
			config.setValue("carbon_exchange", "false");
			// finance_exchange alone gives the ordinary stock buy and sell classes.
			config.setValue("finance_exchange", "true");
			hub = (StockTabActivity) Screens.open("10001001", "111111", "1-21-4-32");
			assertEquals(StockBuyActivity.class, hub.activityManager.getActivity("B").getClass());
			assertEquals(StockSellActivity.class, hub.activityManager.getActivity("C").getClass());
		} finally {
			config.setValue("cultural_exchange", "false");
			config.setValue("carbon_exchange", "false");
			config.setValue("finance_exchange", "false");
			config.setValue("market_price_trade_enabled", "true");
		}
	}

	@Test
	public void closingTheHubEndsItsPages() {
		Activity home = TradeLogin.home("10001001", "111111");
		ActivityLauncher.start(home, "1-21-4-32", new Intent());
		// The hub is built from the started intent with buildActivity, so the test holds its
		// controller and can drive its lifecycle.
		ActivityController<StockTabActivity> hub = Robolectric.buildActivity(StockTabActivity.class,
				Shadows.shadowOf(home).getNextStartedActivity()).setup();
		Activity buy = hub.get().activityManager.getActivity("B");
		// Taking the hub through pause, stop and destroy must destroy its buy page too.
		hub.pause().stop().destroy();
		assertTrue(buy.isDestroyed());
	}

	private static List<String> titles(StockTabActivity hub) {
		// The menu bar's first child is the RadioGroup; its buttons' texts in order are the page
		// titles.
		RadioGroup group = (RadioGroup) hub.menuBar.getChildAt(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			titles.add(((TextView) group.getChildAt(i)).getText().toString());
		}
		return titles;
	}

	private static int checked(StockTabActivity hub) {
		return ((RadioGroup) hub.menuBar.getChildAt(0)).getCheckedRadioButtonId();
	}
}
