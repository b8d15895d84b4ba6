/*
 * Opens the date-range query screens of common account 10001001 through Screens and matches their
 * rendered rows as text; 10001002 covers the empty list. Expected dates come from day, so they are
 * offsets from today and the assertions hold on any day the tests run. One test places a buy
 * through the buy screen first and then looks for its new row in the fund flow.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The queries of a date range (by default the last month; PeiHao the last week). */
@RunWith(RobolectricTestRunner.class)
public class DateQueryTest {

	@Test
	public void fundFlow() {
		// Fund flow 1-21-4-8 holds a 1000-share buy of -9800.00 with the balance after it, and a
		// bank-to-securities transfer of 50000.00.
		Activity screen = Screens.open("10001001", "111111", "1-21-4-8");
		assertNotNull(Screens.row(screen, "证券买入 浦发银行 1000 -9800.00 214800.00"));
		assertNotNull(Screens.row(screen, "银行转证券", "50000.00 224600.00"));
	}

	@Test
	public void aFillAddsItsFlowRowWithTheBalanceAfter() {
		Activity buy = Screens.open("10001001", "111111", "1-21-4-1");
		Screens.type(buy, R.id.entrust_code_et, "000002");
		Screens.type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		Screens.confirm();
		// The new row is the last one: 100 shares of 000002 cost 956.00. The balance column equals
		// current_balance read after the buy, formatted with two decimals in Locale.US so the
		// decimal mark is a dot.
		List<String> rows = Screens.rows(Screens.open("10001001", "111111", "1-21-4-8"));
		assertEquals(day(0) + " 证券买入 万科A 100 -956.00 " + String.format(Locale.US, "%.2f", Orders.money("current_balance")),
				rows.get(rows.size() - 1));
	}

	@Test
	public void earlierEntrustsOfTheLastMonth() {
		// Earlier entrusts 1-21-4-11 list a cancelled sale three days back and a filled buy ten
		// days back. No row contains 44.90.
		Activity screen = Screens.open("10001001", "111111", "1-21-4-11");
		assertNotNull(Screens.row(screen, day(-3) + " 中国平安 卖出 46.00 300 已撤"));
		assertNotNull(Screens.row(screen, day(-10) + " 浦发银行 买入 9.80 1000 已成"));
		assertNull(Screens.row(screen, "44.90"));
	}

	@Test
	public void searchQueriesTheNewRange() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-11");
		((TextView) screen.findViewById(R.id.start_date)).setText(day(-5));
		screen.findViewById(R.id.date_search_button).performClick();
		Answers.settle();
		assertEquals(2, Screens.rows(screen).size());
		assertNull(Screens.row(screen, day(-10)));
	}

	@Test
	public void earlierDeals() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-12");
		assertNotNull(Screens.row(screen, day(-3) + " 平安银行 买入 12.50 1000 12500.00"));
	}

	@Test
	public void allottedNumbers() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-13");
		// The allotted-numbers list is exactly one row, two days back; the ballots list below is
		// exactly one row from yesterday.
		assertEquals("[" + day(-2) + " 华兴申购 732168 100012345 2]", Screens.rows(screen).toString());
	}

	@Test
	public void ballots() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-14");
		assertEquals("[" + day(-1) + " 华兴申购 732168 10.20 1000 10200.00]", Screens.rows(screen).toString());
	}

	@Test
	public void noRowsShowTheScreensEmptyText() {
		// Account 10001002 has no ballots, so the list is empty and android.R.id.empty shows the
		// screen's no-ballot text.
		Activity screen = Screens.open("10001002", "222222", "1-21-4-14");
		assertEquals(0, Screens.rows(screen).size());
		assertEquals("没有中签记录！", ((TextView) screen.findViewById(android.R.id.empty)).getText().toString());
	}

	@Test
	public void statement() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-16");
		assertNotNull(Screens.row(screen, day(0) + " 证券买入 平安银行 12.30 1000 -12300.00"));
	}

	/** yyyyMMdd of today plus days. */
	static String day(int days) {
		// Calendar.add rolls month and year over, so day(-3) on the 2nd of a month gives a date in
		// the month before.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return CommonUtils.formatDate(day);
	}
}
