/*
 * Runs the futures screens on account 20001001 and checks that orders placed on the quick order
 * screen show up in the cancel list, the holdings, today's deals and the bill. The helpers follow
 * a set order: quick fills the form, taps the sell-one row to fetch prices and presses a buy or
 * sell button; entrustNo reads the number from the result dialog, and button and ok reach a row's
 * action and accept its dialog. Results are checked on a newly opened screen or through the query
 * table the cancel screen keeps, read by rowOf.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The futures screens from the futures home (seed login 20001001): quick order, cancel, holdings
 * and their close, today's deals, the history lists, a row's details and the bill.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesScreensTest {

	private static Activity open(String id) {
		return Screens.open("20001001", "444444", id);
	}

	/** Orders on the quick order screen with the button (after fetching the quote); returns the screen. */
	private static Activity quick(String code, String amount, boolean close, int button) {
		// Opens the quick order screen anew on each call, so each order starts from a fresh form.
		Activity quick = open("1-21-10-1");
		((EditText) quick.findViewById(R.id.ftt_code_et)).setText(code);
		((EditText) quick.findViewById(R.id.ftt_amount_et)).setText(amount);
		((RadioButton) quick.findViewById(close ? R.id.ftt_close_rb : R.id.ftt_open_rb)).setChecked(true);
		// Tapping the sell-one row and settling fetches the quote before the order button is
		// pressed; settling after the button waits for the order's answer, so the dialog or toast
		// is in place when quick returns.
		quick.findViewById(R.id.ftt_sell1_tr).performClick();
		Answers.settle();
		quick.findViewById(button).performClick();
		Answers.settle();
		return quick;
	}

	/** The entrust number the quick order's result dialog tells. */
	private static String entrustNo() {
		String message = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The message is passed to the assertion so a refusal shows its text; the prefix's length
		// then cuts off just the entrust number.
		assertTrue(message, message.startsWith("委托成功，委托号："));
		return message.substring("委托成功，委托号：".length());
	}

	/** The button of the list's row. */
	private static View button(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		// Builds the row from the adapter rather than finding it on screen, so the row need not be
		// laid out; the cancel list and the holdings list both use the cancelBtn id for the row's
		// action.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.cancelBtn);
	}

	private static void ok() {
		// Presses the newest dialog's positive button and waits for the answers, so the next
		// dialog read is the result, not the prompt.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

	@Test
	public void quickOrderShowsTheBestPricesAndOrdersAtOne() {
		Activity quick = quick("IF1609", "1", false, R.id.sellprice_buy_btn);
		assertEquals("3139.400", ((TextView) quick.findViewById(R.id.ftt_buy1_price)).getText().toString());
		assertEquals("3139.600", ((TextView) quick.findViewById(R.id.ftt_sell1_price)).getText().toString());
		assertEquals("沪深300指数期货1609", ((TextView) quick.findViewById(R.id.ftt_contract_name)).getText().toString());
		assertTrue(entrustNo().length() > 0);
	}

	@Test
	public void anOpenOrderShowsInTheCancelListAndIsCancelled() {
		quick("IF1609", "1", false, R.id.sellprice_sell_btn);
		String no = entrustNo();
		FuturesChaCheWeiTuo cancel = (FuturesChaCheWeiTuo) open("1-21-10-3");
		// rowOf searches the screen's query table by entrust_no rather than the list text; -1
		// after the cancel, and again on a reopened screen, shows the order has left both this
		// screen's data and the server's list.
		int row = rowOf(cancel, no);
		button(cancel, row).performClick();
		ok();
		assertEquals("撤单成功！", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(-1, rowOf(cancel, no));
		assertEquals(-1, rowOf((FuturesChaCheWeiTuo) open("1-21-10-3"), no));
	}

	@Test
	public void aHoldingIsClosedFromTheHoldings() {
		quick("IF1609", "2", false, R.id.sellprice_buy_btn);
		Activity holdings = open("1-21-10-2");
		String row = Screens.row(holdings, "沪深300指数期货1609", "买持");
		assertNotNull(row);
		// The holding row's index in the list text gives the adapter position of its button; after
		// accepting, a fresh holdings screen must no longer list the buy holding.
		button(holdings, Screens.rows(holdings).indexOf(row)).performClick();
		ok();
		assertEquals("期货撤单成功！", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(Screens.row(open("1-21-10-2"), "沪深300指数期货1609", "买持"));
	}

	@Test
	public void todaysDealsListAFilledOrder() {
		// Counts the deals first so the check goes by difference: with 3 earlier deals the filled
		// order makes 4, and the last row must be IF1606 bought to open at 3172.80 for 1.
		int deals = Screens.rows(open("1-21-10-4")).size();
		quick("IF1606", "1", false, R.id.sellprice_buy_btn);
		List<String> rows = Screens.rows(open("1-21-10-4"));
		assertEquals(deals + 1, rows.size());
		assertTrue(rows.get(rows.size() - 1).startsWith("沪深300指数期货1606 买入 开仓 3172.80 1"));
	}

	@Test
	public void historyOrdersOfTheLastMonth() {
		// Matches a whole row text, so the order of fields and the spacing in the row must match
		// exactly.
		assertNotNull(Screens.row(open("1-21-10-5"), "沪深300指数期货1606 卖出 3200.00 1 0 已撤"));
	}

	@Test
	public void historyDealsOfTheLastMonth() {
		assertNotNull(Screens.row(open("1-21-10-6"), "沪深300指数期货1606 买入 开仓 3150.00 2"));
	}

	@Test
	public void aHoldingsRowOpensItsDetails() {
		// Clicks the view holding row 0's button, not the button itself, to reach the details; the
		// started intent is opened with TradeLogin.open to check the title and the contract code
		// row.
		Activity holdings = open("1-21-10-2");
		((View) button(holdings, 0).getParent()).performClick();
		Activity detail = TradeLogin.open(Shadows.shadowOf(holdings).getNextStartedActivity());
		assertTrue(detail instanceof FuturesDetailActivity);
		assertEquals("持仓详情", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
		assertTrue(Screens.rows(detail).contains("合约代码: IF1606"));
	}

	@Test
	public void theDayBillShowsAndIsConfirmed() {
		BillActivity bill = (BillActivity) open("1-21-10-8");
		// Confirming is disabled before any search has loaded a bill.
		assertFalse(bill.confirmButton.isEnabled());
		bill.searchButton.performClick();
		Answers.settle();
		String html = Shadows.shadowOf(bill.contentWebView).getLastLoadDataWithBaseURL().data;
		// A day bill's range text repeats the same dateText on both sides of the dash.
		assertTrue(html, html.contains("成交价") && html.contains(bill.dateText + "-" + bill.dateText));
		bill.confirmButton.performClick();
		Answers.settle();
		assertEquals("账单确认成功", ShadowToast.getTextOfLatestToast());
		// Picking a new date through the listener disables confirming again, so each date's bill
		// must be searched before it can be confirmed.
		bill.getDateSetListener().onDateSet(null, 2026, 0, 5);
		assertFalse(bill.confirmButton.isEnabled());
	}

	// ---- the rules the jobs rest on

	@Test
	public void anOpeningOrderNeedsItsMarginAndAClosingOneAHolding() {
		// 100 lots need more margin than the funds allow, and closing 1 lot with no holding fails
		// the closable check; both refusals arrive as toasts, not result dialogs.
		quick("IF1606", "100", false, R.id.sellprice_buy_btn);
		assertEquals("可用资金不足", ShadowToast.getTextOfLatestToast());
		quick("IF1606", "1", true, R.id.sellprice_buy_btn);
		assertEquals("可平仓数量不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCancelListKeepsOnlyOrdersThatCanBeCancelled() {
		quick("IF1606", "1", false, R.id.sellprice_buy_btn);
		String filled = entrustNo();
		// A quick buy of IF1606 fills at once, as the deals test shows, so its entrust number must
		// be absent from the cancel list.
		assertEquals(-1, rowOf((FuturesChaCheWeiTuo) open("1-21-10-3"), filled));
	}

	@Test
	public void theMonthBillRunsFromTheFirstToThe31st() {
		BillActivity bill = (BillActivity) open("1-21-10-8");
		bill.dataTypeSpinner.setSelection(1);
		bill.monthRadioButton.setChecked(true);
		// The first six characters of dateText are the yyyyMM month, and choosing the month radio
		// puts exactly that into the date field.
		String month = bill.dateText.substring(0, 6);
		assertEquals(month, bill.dateEditText.getText().toString());
		bill.searchButton.performClick();
		Answers.settle();
		String html = Shadows.shadowOf(bill.contentWebView).getLastLoadDataWithBaseURL().data;
		// The month range always runs from day 01 to day 31 whatever the month's length, and the
		// month bill has the equity heading but not the deal-price one.
		assertTrue(html, html.contains(month + "01-" + month + "31") && html.contains("客户权益")
				&& !html.contains("成交价"));
	}

	/** The row of the cancel list whose order has the entrust number, or -1. */
	private static int rowOf(FuturesChaCheWeiTuo cancel, String entrustNo) {
		// The null check covers a screen whose query has not arrived; setIndex moves the shared
		// query cursor, so the table is left on the last row checked.
		for (int i = 0; cancel.query != null && i < cancel.query.getRowCount(); i++) {
			cancel.query.setIndex(i);
			if (entrustNo.equals(cancel.query.getInfoByParam("entrust_no"))) {
				return i;
			}
		}
		return -1;
	}
}
