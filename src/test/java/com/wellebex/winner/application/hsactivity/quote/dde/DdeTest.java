/*
 * Tests the DDE ranking opened by function id 1-1-8 and the per-stock DDE screen reached from its
 * rows. Quotes helpers read the HListView's rows and header and tap bottom-menu buttons by text.
 * Per-stock screens are held in an ActivityController so that the next-stock button's intent can
 * be delivered to the same instance. Expected figures follow from the seed data.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Quotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The DDE ranking and one stock's DDE, with figures computed from the seed. */
@RunWith(RobolectricTestRunner.class)
public class DdeTest {

	@Test
	public void ddeRanksByTodaysDdxAndTheMenuSwitchesMarket() {
		Activity screen = Quotes.open("1-1-8");
		// Each row is the name, then the other cells, space-separated, ordered by today's DDX
		// descending: 0.521, 0.152, -0.312.
		assertEquals(Arrays.asList("贵州茅台 0.521 1.102 0.884 2.45亿 0.94% 15.80",
				"浦发银行 0.152 0.310 -0.205 2000.00万 1.05% 0.11", "中国平安 -0.312 -0.540 0.120 0 -1.42% -0.64"),
				Quotes.rows(screen));
		Quotes.tap(screen.findViewById(R.id.bottom_menu), "创业板");
		// The 创业板 button switches the market: one row is left and the title gains the market name
		// before the screen name.
		assertEquals(Arrays.asList("东方财富"), Quotes.names(screen));
		assertEquals("创业板-DDE决策", title(screen));
	}

	@Test
	public void aStocksMoneyFlowAndDdx() {
		StockDDEActivity stock = (StockDDEActivity) openStock(0).get();
		assertEquals("贵州茅台", title(stock));
		// In minus out gives net: 82000 - 61000 = 21000 and 15000 - 27400 = -12400.
		assertEquals("82000.00 61000.00 21000.00", texts(stock, R.id.super_in, R.id.super_out, R.id.super_net));
		assertEquals("15000.00 27400.00 -12400.00", texts(stock, R.id.small_in, R.id.small_out, R.id.small_net));
		assertEquals("136000.00 24500.00", texts(stock, R.id.summary_in, R.id.summary_net));
		assertEquals("0.521 1.102 0.884", texts(stock, R.id.ddx_today, R.id.ddx_three, R.id.ddx_ten));
	}

	// ---- the rules the screens rest on

	@Test
	public void aDdxMenuItemSortsByItsOwnField() {
		Activity screen = Quotes.open("1-1-8");
		Quotes.tap(screen.findViewById(R.id.bottom_menu), "10日DDX");
		// Sorting by the 10-day DDX puts ↓ on that column's title and orders rows by it: 0.884,
		// 0.120, -0.205.
		assertEquals(Arrays.asList("当日", "3日", "10日↓"), Quotes.header(screen).subList(1, 4));
		assertEquals(Arrays.asList("贵州茅台", "中国平安", "浦发银行"), Quotes.names(screen));
	}

	@Test
	public void draggingPastTheEndsOfTheOnlyPage() {
		Activity screen = Quotes.open("1-1-8");
		// With a single page, a drag up shows the last-page toast instead of loading another page.
		Quotes.drag(screen, -200);
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
		Quotes.drag(screen, 200);
		// After the drag down the rows come back ordered by today's DDX ascending: -0.312, 0.152,
		// 0.521.
		assertEquals(Arrays.asList("中国平安", "浦发银行", "贵州茅台"), Quotes.names(screen));
	}

	@Test
	public void nextStockShowsTheNextRowsFigures() {
		ActivityController<StockDDEActivity> controller = openStock(0);
		next(controller);
		// The second ranking row's stock: super net 5200 - 3800 = 1400, and its today DDX 0.152
		// matches its ranking row.
		assertEquals("5200.00 3800.00 1400.00", texts(controller.get(), R.id.super_in, R.id.super_out, R.id.super_net));
		assertEquals("0.152", texts(controller.get(), R.id.ddx_today));
		next(controller);
		assertEquals("中国平安", title(controller.get()));
		// The third row's stock shows zeros for all three super-flow figures.
		assertEquals("0.00 0.00 0.00", texts(controller.get(), R.id.super_in, R.id.super_out, R.id.super_net));
	}

	private static void next(ActivityController<StockDDEActivity> controller) {
		// The 下一只 button starts an intent from the stock screen itself rather than changing it in
		// place.
		Quotes.tap(controller.get().findViewById(R.id.bottom_menu), "下一只");
		Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
		// pause, newIntent and resume deliver that intent to the same activity instance, then the
		// answers it asks for are awaited.
		controller.pause().newIntent(next).resume();
		Answers.settle();
	}

	/** From the DDE list, the stock of a row. */
	private static ActivityController<StockDDEActivity> openStock(int row) {
		Activity screen = Quotes.open("1-1-8");
		ListView list = Quotes.list(screen);
		// The row's click starts StockDDEActivity for that row's stock.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
		// Built here through a controller rather than TradeLogin.open, so that next() can deliver
		// new intents to it.
		ActivityController<StockDDEActivity> controller = Robolectric.buildActivity(StockDDEActivity.class, intent).setup();
		Answers.settle();
		return controller;
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.title_text)).getText().toString();
	}

	private static String texts(Activity screen, int... ids) {
		StringBuilder text = new StringBuilder();
		for (int id : ids) {
			// A space goes before every text but the first, so a single id gives its text alone.
			text.append(text.length() == 0 ? "" : " ").append(((TextView) screen.findViewById(id)).getText());
		}
		return text.toString();
	}
}
