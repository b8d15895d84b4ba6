/*
 * Drives each third-market screen through Robolectric the way a user would, on account 10001001.
 * Screens.open brings up the screen for a registry id, type fills a field, a button click submits,
 * and confirm accepts the latest dialog. The ThirdMarket helpers money, holding, entrust and
 * summary are read before submitting and again afterwards, so each test checks the change that one
 * order made. entrustNo takes the entrust number from the success dialog, and that number links
 * the submitted order to the later lookups.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.confirm;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.dialog;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.entrust;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.entrustNo;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.holding;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.money;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.summary;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.text;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the new third market screens, each from its registry id on the seed account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdMarketScreensTest {

	@Test
	public void theAreasListOffersNoBaseOfTheOrderPages() {
		// "1-21-30" is the menu whose entries are opened directly by the later ids 1-21-30-1 to
		// 1-21-30-8. The whole list is compared as one string, so both the count and the order of
		// the eight rows are fixed here.
		Activity home = Screens.open("10001001", "111111", "1-21-30");
		assertEquals("[定价买入, 定价卖出, 意向买入, 意向卖出, 互报成交确认, 报价查询, 查询委托, 委托撤单]",
				Screens.rows((ListView) home.findViewById(R.id.trade_function_list)).toString());
	}

	@Test
	public void fixedPriceBuyIsAcceptedWithItsNumberAndFreezesTheMoney() {
		Activity buy = Screens.open("10001001", "111111", "1-21-30-1");
		double balance = money();
		type(buy, R.id.entrust_code_et, "430002");
		assertEquals("三板样本A", text(buy, R.id.entrust_name_tv));
		type(buy, R.id.entrust_price_et, "8.10");
		// The enable figure is the balance divided by the price and rounded down to a whole 1000
		// by the long cast. For a balance of 100000: 100000 / 8.10 = 12345.67, divided by 1000
		// gives 12.34, cast to 12, times 1000 gives "12000".
		assertEquals(String.valueOf((long) (balance / 8.10 / 1000) * 1000), text(buy, R.id.entrust_enable_tv));
		type(buy, R.id.entrust_amount_et, "1000");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		// The title of the newest AlertDialog, read through its Robolectric shadow, shows which
		// entrust kind the page is about to send.
		assertEquals("定价买入", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(dialog().startsWith("股东账号：0900100101"));
		// confirm() accepts the confirmation dialog. The next dialog is the success message, so
		// the following dialog() and entrustNo calls read the new entrust.
		confirm();
		assertTrue(dialog().startsWith("委托提交成功！ 委托号："));
		assertEquals("定价买入 1000 已报", summary(entrustNo(dialog())));
		// 8.10 × 1000 = 8100 is frozen, so the balance drops by exactly that amount.
		assertEquals(balance - 8100, money(), 0.001);
	}

	@Test
	public void fixedPriceSellFreezesTheHolding() {
		Activity sell = Screens.open("10001001", "111111", "1-21-30-2");
		// The enable amount is read before the sell so that the drop of exactly the 1000 sold can
		// be checked.
		long enable = holding("430003", "enable_amount");
		type(sell, R.id.entrust_code_et, "430003");
		type(sell, R.id.entrust_price_et, "5.60");
		type(sell, R.id.entrust_amount_et, "1000");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		assertEquals("定价卖出", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		confirm();
		assertEquals("定价卖出 1000 已报", summary(entrustNo(dialog())));
		assertEquals(enable - 1000, holding("430003", "enable_amount"));
	}

	@Test
	public void intentBuyIsOnlyReported() {
		Activity buy = Screens.open("10001001", "111111", "1-21-30-3");
		double balance = money();
		type(buy, R.id.entrust_code_et, "430002");
		type(buy, R.id.entrust_price_et, "7.90");
		type(buy, R.id.entrust_amount_et, "2000");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		assertEquals("意向买入 2000 已报", summary(entrustNo(dialog())));
		// An intent buy freezes nothing, so the balance must be the same as before.
		assertEquals(balance, money(), 0.001);
	}

	@Test
	public void intentSellShowsTheSellableAmountAndIsReported() {
		Activity sell = Screens.open("10001001", "111111", "1-21-30-4");
		type(sell, R.id.entrust_code_et, "430003");
		type(sell, R.id.entrust_price_et, "5.70");
		// For an intent sell, the enable field shows the holding's whole enable_amount, not a
		// figure derived from the price as for a buy.
		assertEquals(String.valueOf(holding("430003", "enable_amount")), text(sell, R.id.entrust_enable_tv));
		type(sell, R.id.entrust_amount_et, "1000");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		TradeQuery order = entrust(entrustNo(dialog()));
		// The three fields are joined with spaces. The price comes back with three decimals, so
		// 5.70 is read as "5.700".
		assertEquals("意向卖出 a 5.700", order.getInfoByParam("trans_type") + " " + order.getInfoByParam("entrust_prop")
				+ " " + order.getInfoByParam("entrust_price"));
	}

	@Test
	public void quoteListShowsTheQuotesAndARowOpensItsConfirmation() {
		Activity quotes = Screens.open("10001001", "111111", "1-21-30-8");
		// Each quote row carries the name, kind, price, amount, agreement number, seat and an
		// action label.
		assertNotNull(Screens.row(quotes, "三板样本A 定价买入 8.00 3000 600002 002002 交易"));
		ListView list = (ListView) quotes.findViewById(android.R.id.list);
		// The row is found by its agreement number 600002. getView(row, null, list) builds a fresh
		// row view from the adapter, so clicking its cancelBtn runs the adapter's own listener.
		int row = Screens.rows(quotes).indexOf(Screens.row(quotes, "600002"));
		list.getAdapter().getView(row, null, list).findViewById(R.id.cancelBtn).performClick();
		// Robolectric records the started intent instead of running it. The check is that the
		// intent targets the confirmation id with EntrustMode.IS.
		Intent next = Shadows.shadowOf(quotes).getNextStartedActivity();
		assertEquals("1-21-30-6", next.getStringExtra("activity_id"));
		assertEquals(EntrustMode.IS, next.getSerializableExtra("tradeType"));
	}

	@Test
	public void confirmationTradesAgainstTheQuoteChosenInTheList() {
		Activity quotes = Screens.open("10001001", "111111", "1-21-30-8");
		ListView list = (ListView) quotes.findViewById(android.R.id.list);
		int row = Screens.rows(quotes).indexOf(Screens.row(quotes, "600001"));
		list.getAdapter().getView(row, null, list).findViewById(R.id.cancelBtn).performClick();
		// TradeLogin.open starts the recorded intent. Answers.settle lets the pending replies fill
		// the form before it is read.
		Activity confirm = TradeLogin.open(Shadows.shadowOf(quotes).getNextStartedActivity());
		Answers.settle();
		// The form is prefilled from quote 600001: its code, price 8.200, seat 002001 and
		// agreement number.
		assertEquals("430002 三板样本A 8.200 002001 600001", text(confirm, R.id.stockcode_et) + " "
				+ text(confirm, R.id.stockname_tv) + " " + text(confirm, R.id.price_et) + " "
				+ text(confirm, R.id.duifangxiwei_et) + " " + text(confirm, R.id.agreementno_et));
		assertEquals("可买数量", text(confirm, R.id.kemainame_tv));
		long held = holding("430002", "current_amount");
		double balance = money();
		type(confirm, R.id.number_et, "1000");
		confirm.findViewById(R.id.submit_button).performClick();
		assertTrue(dialog().contains("约定号：600001"));
		confirm();
		// The confirmation trade is filled at once. The holding rises by 1000 and the balance
		// falls by 8.200 × 1000 = 8200.
		assertEquals("确认买入 1000 已成", summary(entrustNo(dialog())));
		assertEquals(held + 1000, holding("430002", "current_amount"));
		assertEquals(balance - 8200, money(), 0.001);
		// After a successful submit the page clears the agreement number field.
		assertEquals("", text(confirm, R.id.agreementno_et));
	}

	@Test
	public void shareTransferSendsTheAgreementAndTheOpposingSide() {
		Activity transfer = Screens.open("10001001", "111111", "1-21-30-7");
		assertEquals("委托价格", text(transfer, R.id.pricename_tv));
		type(transfer, R.id.stockcode_et, "430002");
		assertEquals("三板样本A", text(transfer, R.id.stockname_tv));
		type(transfer, R.id.price_et, "8.05");
		type(transfer, R.id.number_et, "1000");
		type(transfer, R.id.agreementno_et, "700123");
		type(transfer, R.id.duifangxiwei_et, "002009");
		// A share transfer also carries the opposing seat and the opposing stock account. All
		// three fields are checked on the stored entrust below.
		type(transfer, R.id.duifangstockaccount_et, "0900999999");
		transfer.findViewById(R.id.submit_button).performClick();
		assertTrue(dialog().contains("成交约定号：700123"));
		confirm();
		TradeQuery order = entrust(entrustNo(dialog()));
		assertEquals("互报买入 700123 002009 0900999999 已报", order.getInfoByParam("trans_type") + " "
				+ order.getInfoByParam("confer_no") + " " + order.getInfoByParam("oppo_seatno") + " "
				+ order.getInfoByParam("oppo_stkaccount") + " " + order.getInfoByParam("status_name"));
	}

	@Test
	public void entrustQueryListsTodaysThirdMarketEntrusts() {
		Activity screen = Screens.open("10001001", "111111", "1-21-8-7");
		// The row must contain both pieces of text; Screens.row returns null when no row matches.
		assertNotNull(Screens.row(screen, "三板样本B 意向卖出 5.60 1000", "已报"));
	}

	@Test
	public void cancelTakesTheEntrustOutAndReleasesTheMoney() {
		// A fresh buy is placed first, so the test owns an open entrust that it can cancel.
		Activity buy = Screens.open("10001001", "111111", "1-21-30-1");
		type(buy, R.id.entrust_code_et, "430002");
		type(buy, R.id.entrust_price_et, "8.00");
		type(buy, R.id.entrust_amount_et, "1000");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		String no = entrustNo(dialog());
		// The balance is read while the 8000 (8.00 × 1000) is still frozen, so the release can be
		// measured.
		double balance = money();
		NewthridmarketWeiTuoCheDanActivity screen = (NewthridmarketWeiTuoCheDanActivity) Screens.open("10001001",
				"111111", "1-21-8-9");
		// This row count is taken before the cancel and compared after the list reloads.
		int open = Screens.rows(screen).size();
		ListView list = screen.getTradeListView();
		// The loop scans every query row and keeps the last index whose entrust_no matches; row
		// stays -1 when none does. Adapter position i is taken to be query row i.
		int row = -1;
		for (int i = 0; i < screen.tradeQuery.getRowCount(); i++) {
			screen.tradeQuery.setIndex(i);
			row = no.equals(screen.tradeQuery.getInfoByParam("entrust_no")) ? i : row;
		}
		((SixTradeButtonView) list.getAdapter().getView(row, null, list)).cancelButton.performClick();
		assertTrue(dialog().startsWith("是否撤单？委托号：" + no));
		confirm();
		assertEquals("撤单委托提交成功！委托号：" + no, ShadowToast.getTextOfLatestToast());
		assertEquals("定价买入 1000 已撤", summary(no));
		// The reloaded list has one row fewer, and the cancelled number no longer appears in it.
		assertEquals(open - 1, Screens.rows(screen).size());
		assertEquals(balance + 8000, money(), 0.001);
		assertNull(Screens.row(screen, no));
	}
}
