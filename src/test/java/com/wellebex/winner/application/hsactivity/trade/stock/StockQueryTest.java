/*
 * Checks the stock query screens that take no dates, today's entrusts and their cancellation, and
 * the bank-transfer lists. Each screen is opened logged in through Screens and matched by row
 * text. Expected figures come from seed rows or from server, which asks StandInServer directly and
 * fails the test when no row matches. placeOrder sends a buy through RequestSender on the account
 * logged in before it. index finds that entrust's position in a screen's tradeQuery, which the
 * tests use as the position in its rows.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The stock queries without dates, today's entrusts and their cancel, the bank transfers. */
@RunWith(RobolectricTestRunner.class)
public class StockQueryTest {

	@Test
	public void holdingsWithTheAssetsHeader() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-6");
		// Holding rows are matched by their text. The header's asset figure must equal
		// asset_balance of the money_type 0 row from function 405.
		assertNotNull(Screens.row(screen, "浦发银行 1000 "));
		assertNotNull(Screens.row(screen, "21国债(7) 100 100 100.80 101.35 55.00"));
		assertEquals("证券名称/当前数量", ((TextView) screen.findViewById(R.id.leftview)).getText().toString());
		assertEquals(server(405, "10001001", "money_type", "0").getInfoByParam("asset_balance"),
				((TextView) screen.findViewById(R.id.zichan_asset)).getText().toString());
	}

	@Test
	public void aTappedRowOpensItsDetail() {
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111", "1-21-4-9");
		ListView list = screen.getTradeListView();
		// Finds the list position of the first row containing the name, builds that row's view and
		// clicks it. The detail opens logged in, and its entrust number must match tradeQuery at
		// its current row.
		int row = Screens.rows(screen).indexOf(Screens.row(screen, "平安银行"));
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Activity detail = TradeLogin.open(Shadows.shadowOf(screen).getNextStartedActivity());
		assertEquals("详细信息", ((TradeDetailActivity) detail).getCustomeTitle());
		assertTrue(Screens.rows(detail).contains("证券名称: 平安银行"));
		assertTrue(Screens.rows(detail).contains("委托编号: " + screen.tradeQuery.getInfoByParam("entrust_no")));
	}

	@Test
	public void needzichanHidesTheAssetsHeader() {
		// needzichan 1 in the intent hides the assets header.
		Activity screen = Screens.open("10001001", "111111", "1-21-4-6", new Intent().putExtra("needzichan", "1"));
		assertEquals(View.GONE, screen.findViewById(R.id.trade_zichan_view).getVisibility());
	}

	@Test
	public void fundsByCurrencyTabs() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-7");
		// The tabs are the children of tabview's first child. Clicking the second switches the
		// rows to money type 1 with a 5000.00 balance.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabview)).getChildAt(0);
		assertEquals("人民币", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("美元", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertTrue(Screens.rows(screen).contains("币种: 0"));
		tabs.getChildAt(1).performClick();
		assertTrue(Screens.rows(screen).contains("币种: 1"));
		assertTrue(Screens.rows(screen).contains("资金余额: 5000.00"));
	}

	@Test
	public void anOrderPlacedEarlierIsInTodaysEntrusts() {
		TradeLogin.home("10001001", "111111");
		// At 10.00, below the 10.61 last price, the buy stays open. It is listed as reported with
		// 0 filled.
		String entrustNo = placeOrder("10.00");
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111", "1-21-4-9");
		// The position found in tradeQuery is used as the position in the screen's rows, so the
		// two are expected in the same order.
		assertEquals("浦发银行 买入 10.00 100 0 已报", Screens.rows(screen).get(index(screen.tradeQuery, entrustNo)));
	}

	@Test
	public void cancelAsksThenCancelsAndTheListRefreshes() {
		TradeLogin.home("10001001", "111111");
		String entrustNo = placeOrder("10.00");
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111", "1-21-4-5");
		// Cancel list 1-21-4-5 holds open entrusts only, so no row is filled.
		assertNull(Screens.row(screen, "已成"));
		int open = Screens.rows(screen).size();
		ListView list = screen.getTradeListView();
		int row = index(screen.tradeQuery, entrustNo);
		((SixTradeButtonView) list.getAdapter().getView(row, null, list)).cancelButton.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Shadows.shadowOf(ask).getMessage().toString().contains("委托号：" + entrustNo));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
		// The server marks the order cancelled, and the refreshed list has one row fewer, without
		// that entrust.
		assertEquals("已撤", server(401, "10001001", "entrust_no", entrustNo).getInfoByParam("status_name"));
		assertEquals(open - 1, Screens.rows(screen).size());
		assertEquals(-1, index(screen.tradeQuery, entrustNo));
	}

	@Test
	public void todaysDeals() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-10");
		assertNotNull(Screens.row(screen, "平安银行 买入 12.30 1000 12300.00 094020"));
	}

	@Test
	public void bondsAreTheHoldingsOfBonds() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-26-1");
		assertEquals("[21国债(7) 100 100 100.80 101.35 55.00]", Screens.rows(screen).toString());
	}

	@Test
	public void todaysBankTransfersWithoutDatesAreToday() {
		Activity screen = Screens.open("10001001", "111111", "1-21-6-3");
		// The today-only list leaves out the earlier 50000.00 transfer that the month list
		// 1-21-6-5 below shows.
		assertNull(Screens.row(screen, "50000.00"));
		assertNotNull(Screens.row(screen, "银行转证券 091500 工商银行 10000.00 成功"));
	}

	@Test
	public void earlierBankTransfersOfTheLastMonth() {
		Activity screen = Screens.open("10001001", "111111", "1-21-6-5");
		assertNotNull(Screens.row(screen, "银行转证券 093000 工商银行 50000.00 成功"));
		assertNotNull(Screens.row(screen, "银行转证券 091500 工商银行 10000.00 成功"));
	}

	@Test
	public void todaysDealSummaryIsOneRowPerStockAndDirection() {
		// A separate account, 10001003, is used here, and its summary must hold just one row for
		// the two 100-share buys at 10.61: 200 shares for 2122.00 (200 × 10.61).
		TradeLogin.home("10001003", "555555");
		placeOrder("10.61");
		placeOrder("10.61");
		Activity screen = Screens.open("10001003", "555555", "1-21-4-31");
		assertEquals(1, Screens.rows(screen).size());
		assertTrue(Screens.rows(screen).get(0).startsWith("浦发银行 买入 10.61 200 2122.00 "));
	}

	/** Buys 100 浦发银行 at the price through RequestSender (below its last price, 10.61, it stays open); its entrust_no. */
	private static String placeOrder(String price) {
		Answers answers = new Answers();
		EntrustConfirmPacket order = new EntrustConfirmPacket();
		order.setStockCode("600000");
		order.setEntrustBs("1");
		order.setEntrustAmount("100");
		order.setEntrustPrice(price);
		order.setEntrustProp("0");
		RequestSender.send(order, answers, true);
		// The buy goes out on whatever account is logged in, so callers log in first; the reply's
		// entrust number is returned.
		return new EntrustConfirmPacket(answers.next().getMessageBody()).getEntrustNo();
	}

	/** The row of the answer with the entrust_no, -1 when none. */
	private static int index(TablePacket query, String entrustNo) {
		// The query's index is left on the matching row, or on the last row when none matches.
		for (int i = 0; i < query.getRowCount(); i++) {
			query.setIndex(i);
			if (entrustNo.equals(query.getInfoByParam("entrust_no"))) {
				return i;
			}
		}
		return -1;
	}

	/** The server's answer to the account's query of the function, at the row whose field has the value. */
	static TablePacket server(int function, String account, String field, String value) {
		// Calls StandInServer.handle directly, with no login step and no Answers. When no row's
		// field equals the value, an AssertionError naming the field and value fails the test.
		TradeQuery query = new TradeQuery(103, function);
		query.setInfoByParam("fund_account", account);
		TablePacket answer = StandInServer.getInstance().handle(query);
		for (int i = 0; i < answer.getRowCount(); i++) {
			answer.setIndex(i);
			if (value.equals(answer.getInfoByParam(field))) {
				return answer;
			}
		}
		throw new AssertionError(field + " " + value + " not on the server");
	}
}
