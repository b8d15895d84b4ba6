/*
 * Opens the quote ranking screens by function id (1-1-1 to 1-1-7) and checks header labels, row
 * texts and the order of names after taps on tabs, column headers and menu entries. The Quotes
 * helpers do the opening and tapping, and each row is compared as one space-joined string of its
 * cells, so adding or moving a column changes every expected string. A sort is started by tapping
 * a header label in the horizontal list, and that header then carries an arrow. The last test also
 * checks that a row tap fills the application's stock list used for paging.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.winner.Quotes;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.EntrustResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

/** The ranking lists of the 行情 grid on the stand-in's seed securities. */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest {

	@Test
	public void quotationSortsByChangeDownThenUpOnAHeaderTap() {
		// Default order of the three seed rows; the row string below fixes the column order used
		// by the first tab.
		Activity screen = Quotes.open("1-1-1");
		assertEquals(Arrays.asList("浦发银行", "贵州茅台", "中国平安"), Quotes.names(screen));
		assertEquals("浦发银行 10.61 0.11 1.05% 10.50 3250.00万 3.43亿 10.68 10.45 2.19% 0.12% 1.25",
				Quotes.rows(screen).get(0));
		// One tap on the change column reverses the order shown above and marks header index 3
		// with an up arrow.
		Quotes.tap(Quotes.hList(screen), "涨幅");
		assertEquals(Arrays.asList("中国平安", "贵州茅台", "浦发银行"), Quotes.names(screen));
		assertEquals("涨幅↑", Quotes.header(screen).get(3));
	}

	@Test
	public void quotationShowsTheListingColumnsForMarket12803() {
		Activity screen = Quotes.open("1-1-1");
		Quotes.tap(screen.findViewById(android.R.id.content), "其他");
		// The listing columns are reached through the overflow menu, not through a tab of their
		// own.
		Quotes.tapInMenu("挂牌");
		assertEquals(Arrays.asList("名称", "最新价", "报价时间", "挂牌日期", "挂牌价格", "保证金比例", "挂牌截止", "挂牌剩余",
				"补款截止", "补款剩余"), Quotes.header(screen));
		assertEquals(Arrays.asList("挂牌样本A", "挂牌样本B"), Quotes.names(screen));
		// The remaining-day cells depend on today's date, so the expected text is built at run
		// time, e.g. DAYS.between(today, 2099-12-31) followed by the unit.
		LocalDate today = LocalDate.now();
		assertEquals("挂牌样本A 20.40 10:15:00 20261201 20.00 20.00% 20991231 "
				+ ChronoUnit.DAYS.between(today, LocalDate.of(2099, 12, 31)) + "天 21000131 "
				+ ChronoUnit.DAYS.between(today, LocalDate.of(2100, 1, 31)) + "天", Quotes.rows(screen).get(0));
		// Index 9 is the last cell, the second remaining count. For a ten-cell row, that is name,
		// price, time, date, price, ratio, deadline, days, deadline, days.
		assertEquals("0天", Quotes.rows(screen).get(1).split(" ")[9]);
		Quotes.tapRow(screen, 1);
		// The row tap starts an activity whose intent carries an EntrustResult under "stock_key".
		Intent stock = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals("挂牌样本B", ((EntrustResult) stock.getSerializableExtra("stock_key")).getStockName());
	}

	@Test
	public void paimingStraitListsTheFirstSortMarket() {
		Activity screen = Quotes.open("1-1-2");
		// Against the 1-1-1 row above, this screen's last two cells come in the other order: 1.25
		// before 0.12%.
		assertEquals("量比", Quotes.header(screen).get(10));
		assertEquals("浦发银行 10.61 0.11 1.05% 10.50 3250.00万 3.43亿 10.68 10.45 2.19% 1.25 0.12%",
				Quotes.rows(screen).get(0));
	}

	@Test
	public void straitStocksHaveTheirOwnColumns() {
		Activity screen = Quotes.open("1-1-3");
		// This screen leads with a code column, so the first four headers are checked separately
		// from the row.
		assertEquals(Arrays.asList("代码", "名称", "最新", "均价"), Quotes.header(screen).subList(0, 4));
		assertEquals("600000 浦发银行 10.61 10.566 10.61 3.25万 10.62 3.25万 3250.00万 10.52 10.68 10.45 10.50 2.19%",
				Quotes.rows(screen).get(0));
		// Here the names asserted are the codes of the first column; one tap on the price header
		// puts 600000 last and marks the header with a down arrow.
		Quotes.tap(Quotes.hList(screen), "最新");
		assertEquals(Arrays.asList("600519", "601318", "600000"), Quotes.names(screen));
		assertEquals(Arrays.asList("代码", "名称", "最新↓", "均价"), Quotes.header(screen).subList(0, 4));
	}

	@Test
	public void shareTransferListsItsMarkets() {
		Activity screen = Quotes.open("1-1-4");
		assertEquals(Arrays.asList("三板样本A", "三板样本B"), Quotes.names(screen));
		// Switching to a market without data shows a toast that reports zero rows, and the list is
		// emptied.
		Quotes.tap(screen.findViewById(android.R.id.content), "协议转让");
		assertEquals("当前行情市场返回的行情数据行数为0", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Quotes.rows(screen).size());
	}

	@Test
	public void artsListTheArtworks() {
		Activity screen = Quotes.open("1-1-5");
		assertEquals("书画样本A 5.33 0.13 2.50% 5.20 18.00万 95.00万 5.40 5.15 4.81% 1.50 1.80%", Quotes.rows(screen).get(0));
		assertEquals("瓷器样本B", Quotes.names(screen).get(1));
	}

	@Test
	public void futuresMarketMenuListsTheInitPacketsTypes() {
		Activity screen = Quotes.open("1-1-6");
		Quotes.tap(screen.findViewById(android.R.id.content), "市场");
		Quotes.tapInMenu("股指期货");
		assertEquals(Arrays.asList("沪深300指数期货1606", "沪深300指数期货1609"), Quotes.names(screen));
		assertEquals("沪深300指数期货1606 3172.80 22.80 0.72% -3000 12.00万 6.20万 3152.40 3180.60 3140.20 3150.00",
				Quotes.rows(screen).get(0));
	}

	@Test
	public void volumeRatioEarningsBookValueAndOpenInterestAreComputedAndSort() {
		// The row's last cells are the computed volume ratio, earnings, book value and related
		// figures. Tapping the volume ratio header then puts the B sample first.
		Activity screen = Quotes.open("1-1-4");
		assertEquals("三板样本A 8.20 0.20 2.50% 8.00 12.00万 98.00万 8.30 7.95 4.38% 1.20 0.24% 20.50 3.28",
				Quotes.rows(screen).get(0));
		Quotes.tap(Quotes.hList(screen), "量比");
		assertEquals(Arrays.asList("三板样本B", "三板样本A"), Quotes.names(screen));
		Activity futures = Quotes.open("1-1-6");
		Quotes.tap(futures.findViewById(android.R.id.content), "市场");
		Quotes.tapInMenu("股指期货");
		// The open-interest header puts 1609 first, and the prior settlement header then puts 1606
		// first again.
		Quotes.tap(Quotes.hList(futures), "持仓");
		assertEquals(Arrays.asList("沪深300指数期货1609", "沪深300指数期货1606"), Quotes.names(futures));
		Quotes.tap(Quotes.hList(futures), "前结算");
		assertEquals(Arrays.asList("沪深300指数期货1606", "沪深300指数期货1609"), Quotes.names(futures));
	}

	@Test
	public void foreignExchangeHasANameColumnAndNoSorting() {
		Activity screen = Quotes.open("1-1-7");
		assertEquals(11, Quotes.header(screen).size());
		assertEquals("欧元人民币 7.336 0.20% 0.015 7.336 7.337 7.321 7.318 7.341 7.31 0.41%", Quotes.rows(screen).get(0));
		// The header tap comes before the tab switch, and the cross-rate tab then lists its two
		// rows in seed order.
		Quotes.tap(Quotes.hList(screen), "现价");
		Quotes.tap(screen.findViewById(android.R.id.content), "交叉汇率");
		assertEquals(Arrays.asList("欧元美元", "英镑美元"), Quotes.names(screen));
	}

	// ---- the rules the lists rest on

	@Test
	public void aTabListsOnlyItsMarketAndOtherOpensTheRest() {
		Activity screen = Quotes.open("1-1-1");
		// Each market tab lists only its own securities: four rows here and one on the next tab.
		Quotes.tap(screen.findViewById(android.R.id.content), "深证A股");
		assertEquals(Arrays.asList("东方财富", "海康威视", "平安银行", "万科A"), Quotes.names(screen));
		Quotes.tap(screen.findViewById(android.R.id.content), "中小板");
		assertEquals(Arrays.asList("海康威视"), Quotes.names(screen));
		// Markets without a tab are reached through the overflow menu.
		Quotes.tap(screen.findViewById(android.R.id.content), "其他");
		Quotes.tapInMenu("创业板");
		assertEquals(Arrays.asList("东方财富"), Quotes.names(screen));
	}

	@Test
	public void aRowOpensItsStockWithTheListToPageThrough() {
		Activity screen = Quotes.open("1-1-1");
		ListView list = Quotes.list(screen);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent stock = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals("贵州茅台", ((EntrustResult) stock.getSerializableExtra("stock_key")).getStockName());
		// Opening a row stores all three listed rows in the application, the list the stock screen
		// pages through.
		assertEquals(3, WinnerApplication.getInstance().getStockList().size());
		assertTrue(stock.getComponent().getClassName().endsWith("StockDDEActivity"));
	}
}
