/*
 * Tests the news screens opened from the home's bottom news item, whose grid is shown in a dialog.
 * Cell 0 opens the news centre, with a strip of services over a paged list, and cell 1 opens the
 * realtime list. Strip entries and rows lead to service lists, serial lists and the item screen,
 * each caught from the previous screen's next started intent and built by next(). Paging is done
 * with raw touch drags on the list, and leaving a screen with a rightward swipe. Two tests change
 * runtime config values before the home is built to select another site or data mode.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.base.HomeActivity;
import com.wellebex.winner.application.base.WinnerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The news screens, reached from the home's bottom news item and its grid (news centre, realtime). */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * Rows of the first service as the lists show them, the title then the time: FIRST is row 1 of
	 * page one, and ITEM_21 and ITEM_40 are rows 1 and 20 of page two, so a page carries 20 items
	 * from row 1 on.
	 */
	private static final String FIRST = "沪指早盘震荡走高 2025-06-20 15:05";
	private static final String ITEM_21 = "创业板指尾盘快速拉升 2025-05-31 15:05";
	private static final String ITEM_40 = "银行板块收盘创近期新高 2025-05-12 15:05";

	@Test
	public void newsCentreShowsTheSitesServicesAndPagesTheFirstServicesItems() {
		// The centre's intent names site HA, and the strip lists that site's four services.
		Activity centre = fromNewsGrid(0);
		assertEquals("HA", centre.getIntent().getStringExtra("info_site"));
		assertEquals("[最新资讯, 要闻, 公司公告, 市场评论]", strip(centre).toString());
		List<String> page = Screens.rows(list(centre));
		// Each full page has 21 rows, with the first item at row 1.
		assertEquals(21, page.size());
		assertEquals(FIRST, page.get(1));
		// One dragUp loads the next page, and the rows are read again afterwards because the
		// adapter's content changes.
		dragUp(list(centre));
		page = Screens.rows(list(centre));
		assertEquals(21, page.size());
		assertEquals(ITEM_21, page.get(1));
		assertEquals(ITEM_40, page.get(20));
	}

	@Test
	public void serviceListsWalkDownTheTreeToALeafsItems() {
		Activity centre = fromNewsGrid(0);
		// Strip entry 1 opens a service list; its row ending in › opens another service list,
		// while a row of that second list opens InfoSerialsActivity with the leaf's items.
		tapStrip(centre, 1);
		Activity news = next(centre);
		assertEquals("[国内要闻, 国际要闻 ›]", Screens.rows(list(news)).toString());
		tap(list(news), 1);
		Activity world = next(news);
		assertEquals("[美股动态, 欧洲市场]", Screens.rows(list(world)).toString());
		tap(list(world), 0);
		Activity items = next(world);
		assertEquals(InfoSerialsActivity.class, items.getClass());
		assertEquals("美股三大指数收盘涨跌不一 2025-06-20 12:30", Screens.rows(list(items)).get(1));
	}

	@Test
	public void serialListPagesALeafsItemsAndOpensOne() {
		Activity centre = fromNewsGrid(0);
		// Strip entry 0 opens the first service's items as a serial list, paged the same way as
		// the centre.
		tapStrip(centre, 0);
		Activity items = next(centre);
		assertEquals(FIRST, Screens.rows(list(items)).get(1));
		dragUp(list(items));
		assertEquals(ITEM_21, Screens.rows(list(items)).get(1));
		tap(list(items), 20);
		Activity item = next(items);
		// Row 20 of page two, the item shown as ITEM_40, opens the item screen with function id
		// 1-18-4 and serial number 100040.
		assertEquals("1-18-4", item.getIntent().getStringExtra("activity_id"));
		assertEquals("100040", item.getIntent().getStringExtra("info_serial_no"));
	}

	@Test
	public void itemScreenShowsTheItemsText() {
		Activity centre = fromNewsGrid(0);
		// Row 1 of the centre is FIRST; its item screen splits that row into the title and date
		// fields, and its body starts with the title.
		tap(list(centre), 1);
		Activity item = next(centre);
		assertEquals("沪指早盘震荡走高", text(item, R.id.info_title));
		assertEquals("2025-06-20 15:05", text(item, R.id.info_date));
		assertTrue(text(item, R.id.info_text).startsWith("沪指早盘震荡走高。分析人士认为"));
	}

	@Test
	public void realtimeListsEachMarketsNewsOpensOneAndClosesOnASwipeRight() {
		// The realtime list has 13 rows and, unlike the centre, shows FIRST at row 0.
		Activity realtime = fromNewsGrid(1);
		List<String> rows = Screens.rows(list(realtime));
		assertEquals(13, rows.size());
		assertEquals(FIRST, rows.get(0));
		assertTrue(rows.get(10).startsWith("浦发银行：关于召开年度股东大会的通知"));
		tap(list(realtime), 10);
		Activity item = next(realtime);
		assertEquals("浦发银行：关于召开年度股东大会的通知", text(item, R.id.info_title));
		// A horizontal swipe from x 50 to 400 finishes the realtime screen even after it has
		// started the item screen.
		swipe(list(realtime), 50, 400);
		assertTrue(realtime.isFinishing());
	}

	// ---- the rules the jobs rest on

	@Test
	public void pagingStopsAtTheFirstAndLastPages() {
		// A drag down on page one shows only the first-page toast, with no request for an earlier
		// page.
		Activity centre = fromNewsGrid(0);
		dragDown(list(centre));
		assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
		dragUp(list(centre));
		dragUp(list(centre));
		List<String> last = Screens.rows(list(centre));
		// Two dragUps from page one reach page three, which has 6 rows; a third dragUp shows the
		// last-page toast and leaves those rows unchanged.
		assertEquals(6, last.size());
		assertTrue(last.get(5).startsWith("两市成交额收盘创近期新高"));
		dragUp(list(centre));
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
		assertEquals(last, Screens.rows(list(centre)));
	}

	@Test
	public void serialListDropsTheProbeRowStopsOnItsLastPageAndClosesOnASwipeRight() {
		Activity centre = fromNewsGrid(0);
		tapStrip(centre, 0);
		Activity items = next(centre);
		// The serial list's first page also has 21 rows, and its row 20 opens serial 100020,
		// twenty numbers before the 100040 of page two's row 20.
		assertEquals(21, Screens.rows(list(items)).size());
		tap(list(items), 20);
		assertEquals("100020", next(items).getIntent().getStringExtra("info_serial_no"));
		dragUp(list(items));
		dragUp(list(items));
		List<String> last = Screens.rows(list(items));
		assertEquals(6, last.size());
		dragUp(list(items));
		assertEquals(last, Screens.rows(list(items)));
		// From page three one dragDown returns to page two, whose row 1 is ITEM_21, so paging back
		// moves one page at a time.
		dragDown(list(items));
		assertEquals(ITEM_21, Screens.rows(list(items)).get(1));
		swipe(list(items), 50, 400);
		assertTrue(items.isFinishing());
	}

	@Test
	public void newsCentreOnTheConfigsSiteShowsALeafsItemsAndOpensAParentsList() {
		// Set before the home is built so the centre reads HA02: a two-service strip, 4 rows of
		// the first entry's items, and strip entry 1 opening InfoServiceListActivity.
		WinnerApplication.getInstance().getRuntimeConfig().setValue("info_site", "HA02");
		Activity centre = fromNewsGrid(0);
		assertEquals("[国内要闻, 国际要闻]", strip(centre).toString());
		assertEquals(4, Screens.rows(list(centre)).size());
		tapStrip(centre, 1);
		assertEquals(InfoServiceListActivity.class, next(centre).getClass());
	}

	@Test
	public void indexModeListsIndexRowsAndOpensByTheIndexKey() {
		// With info_data_mode 1 the realtime list still has 13 rows, but the item intent carries
		// publish_index_key, 100057 for row 12.
		WinnerApplication.getInstance().getRuntimeConfig().setValue("info_data_mode", "1");
		Activity realtime = fromNewsGrid(1);
		assertEquals(13, Screens.rows(list(realtime)).size());
		tap(list(realtime), 12);
		Activity item = next(realtime);
		assertEquals("100057", item.getIntent().getStringExtra("publish_index_key"));
		assertEquals("平安银行：年度权益分派实施公告", text(item, R.id.info_title));
	}

	/** Opens the home, the grid of its bottom news item, and the grid's cell: the screen it opens. */
	private static Activity fromNewsGrid(int cell) {
		// Bottom item 1 shows a dialog whose content view holds the grid as child 0. The cell
		// comes from getView and is clicked directly, and its click starts the screen, caught as
		// the home's next started activity.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.bottom_menu)).getChildAt(1).performClick();
		GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
				.getChildAt(0);
		grid.getAdapter().getView(cell, null, grid).performClick();
		return next(home);
	}

	private static Activity next(Activity from) {
		// TradeLogin.open builds whichever activity the intent names, and settling afterwards lets
		// the new screen's requests be answered before the assertions read it.
		Activity screen = TradeLogin.open(Shadows.shadowOf(from).getNextStartedActivity());
		Answers.settle();
		return screen;
	}

	private static ListView list(Activity screen) {
		// This is the app's R.id.list, not the android.R.id.list that Screens.rows(Activity)
		// reads, so tests pass the list itself to Screens.rows.
		return (ListView) screen.findViewById(R.id.list);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The news centre's service strip: its services' names. */
	private static List<String> strip(Activity centre) {
		// Child 0 of the service table is the strip, and each of its entries carries an
		// info_service_name text.
		ViewGroup strip = (ViewGroup) ((ViewGroup) centre.findViewById(R.id.item_info_service_table)).getChildAt(0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			names.add(((TextView) strip.getChildAt(i).findViewById(R.id.info_service_name)).getText().toString());
		}
		return names;
	}

	private static void tapStrip(Activity centre, int index) {
		View strip = ((ViewGroup) centre.findViewById(R.id.item_info_service_table)).getChildAt(0);
		((ViewGroup) strip).getChildAt(index).performClick();
	}

	private static void tap(ListView list, int position) {
		// performItemClick on a view built by getView calls the list's item click listener for
		// that position without a touch, so rows beyond the laid-out ones, such as 20, can be
		// tapped.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Drags the list up from its last row: the next page. */
	private static void dragUp(ListView list) {
		// The drag starts with the list selected at its last row; dragDown does the same from row
		// 0 with the drag reversed.
		list.setSelection(list.getCount() - 1);
		drag(list, 300, 100);
	}

	/** Drags the list down from its first row: the previous page. */
	private static void dragDown(ListView list) {
		list.setSelection(0);
		drag(list, 100, 300);
	}

	private static void drag(ListView list, float fromY, float toY) {
		// Runs pending main-thread work before the touch arrives.
		ShadowLooper.idleMainLooper();
		long t = SystemClock.uptimeMillis();
		// Only DOWN and UP, 40 ms and 200 px apart at a fixed x of 100, with no MOVE in between,
		// then a wait for the answers of any page the drag loads.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, toY, 0));
		Answers.settle();
	}

	private static void swipe(ListView list, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// DOWN, a MOVE halfway and UP along y 100 over 40 ms make a rightward swipe when toX is
		// greater than fromX; nothing is settled, as callers check only isFinishing.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
	}
}
