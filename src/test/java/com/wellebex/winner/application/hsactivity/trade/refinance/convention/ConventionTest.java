/*
 * Runs the convention refinancing screens and checks what they sent by calling
 * StandInServer.getInstance().handle directly with TradeQuery requests for account 10001001.
 * Entrust pages are opened by id, filled through EntrustField views and sent with submit, which
 * confirms the dialog and settles the replies. The result then appears as a dialog message or a
 * toast. The application id is the text after the full-width colon, and server looks it up. Dates
 * in listed rows are built with day, relative to today.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The convention refinancing jobs (1-21-22-2-*) on the seed account: financing and lending
 * applications with the stand-in's maxima and rates, extension, return and change of the seed
 * contracts, the applications' list and cancel, the contracts and the earlier ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionTest {

	private static WinnerTradeEntrustPage page(String id) {
		return (WinnerTradeEntrustPage) Screens.open("10001001", "111111", id);
	}

	/** Submits the form, confirms and waits for the answer. */
	private static void submit(WinnerTradeEntrustPage page) {
		// The newest dialog after the click is taken to be the confirmation, and its positive
		// button is pressed.
		page.findViewById(R.id.trade_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

	private static String message() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Taps the row of the page's list showing the text. */
	private static void tap(WinnerTradeEntrustPage page, String text) {
		// Rows are matched on cashcompact_id in the page's list query. The same index is used as
		// the adapter position for the item click.
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		TablePacket rows = page.getListTradeQuery();
		for (int i = 0; i < rows.getRowCount(); i++) {
			rows.setIndex(i);
			if (rows.getInfoByParam("cashcompact_id").equals(text)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError(text + " not listed");
	}

	/** The server's row of the function whose field has the value (the account's, after logging in). */
	static TablePacket server(int function, String field, String value) {
		// Returns the packet with its index left on the matching row, so getInfoByParam on the
		// result reads that row. Returns null when no row matches.
		TradeQuery query = new TradeQuery(103, function);
		query.setInfoByParam("fund_account", "10001001");
		TablePacket answer = StandInServer.getInstance().handle(query);
		for (int i = 0; i < answer.getRowCount(); i++) {
			answer.setIndex(i);
			if (value.equals(answer.getInfoByParam(field))) {
				return answer;
			}
		}
		return null;
	}

	/** The money left to finance in the mode (9011). */
	private static double moneyLeft(String mode) {
		// Function 9011 answers with high_balance, the amount still open to finance in the given
		// refpreapply_mode.
		TradeQuery query = new TradeQuery(103, 9011);
		query.setInfoByParam("fund_account", "10001001");
		query.setInfoByParam("refpreapply_mode", mode);
		return Double.parseDouble(StandInServer.getInstance().handle(query).getInfoByParam("high_balance"));
	}

	/** Applies for financing on the financing screen; its refpreapply_id. */
	private static String finance(String amount) {
		WinnerTradeEntrustPage page = page("1-21-22-2-1");
		page.getView(EntrustField.amount).setText(amount);
		submit(page);
		String message = message();
		assertTrue(message, message.startsWith("委托成功，申请编号："));
		// Strips the fixed prefix, so the message "委托成功，申请编号：123" yields "123".
		return message.substring("委托成功，申请编号：".length());
	}

	@Test
	public void financingShowsItsMaximumAndRateAndIsApplied() {
		WinnerTradeEntrustPage page = page("1-21-22-2-1");
		assertEquals(View.VISIBLE, page.getTableRow(EntrustField.rate_row).getVisibility());
		assertEquals("2.90", page.getValue(EntrustField.rate));
		// The page shows the server's maximum with two decimals.
		assertEquals(String.format("%.2f", moneyLeft("0")), page.getValue(EntrustField.enable_balance));
		String id = finance("30000");
		assertEquals("约定融资", server(9018, "refpreapply_id", id).getInfoByParam("business_name"));
		assertEquals("30000.00", server(9018, "refpreapply_id", id).getInfoByParam("entrust_balance"));
	}

	@Test
	public void lendingLooksTheCodeUpAndShowsItsMaximumAndRate() {
		WinnerTradeEntrustPage page = page("1-21-22-2-2");
		page.getView(EntrustField.code).setText("601318");
		Answers.settle();
		assertEquals("中国平安", page.getValue(EntrustField.name));
		assertEquals("A100100101", page.getSpinner(EntrustField.stockaccount).getSelectedItem());
		assertEquals("3.50", page.getValue(EntrustField.rate));
		// Parsed as a long because the lending maximum is shown without decimals. Below, after
		// selecting term 1, the rate changes to 3.60 and the maximum is lower by the 1000 just
		// lent.
		long max = Long.parseLong(page.getValue(EntrustField.enable_balance));
		page.getView(EntrustField.amount).setText("1000");
		submit(page);
		assertTrue(message().startsWith("委托成功，申请编号："));
		page.getSpinner(EntrustField.date).setSelection(1);
		Answers.settle();
		assertEquals("3.60", page.getValue(EntrustField.rate));
		assertEquals(String.valueOf(max - 1000), page.getValue(EntrustField.enable_balance));
	}

	@Test
	public void extensionOfAListedContract() {
		WinnerTradeEntrustPage page = page("1-21-22-2-5");
		tap(page, "RC2001");
		// Tapping the contract copies its 200000.00 into the amount; the test then lowers it to
		// 50000.
		assertEquals("200000.00", page.getValue(EntrustField.amount));
		page.getView(EntrustField.amount).setText("50000");
		submit(page);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("委托成功，申请编号："));
		// The id follows the full-width colon '：', not an ASCII one.
		TablePacket apply = server(9018, "refpreapply_id", toast.substring(toast.indexOf('：') + 1));
		assertEquals("约定展期 RC2001 50000.00 28", apply.getInfoByParam("business_name") + " "
				+ apply.getInfoByParam("cashcompact_id") + " " + apply.getInfoByParam("entrust_balance")
				+ " " + apply.getInfoByParam("ref_term"));
	}

	@Test
	public void returnOfAListedContract() {
		WinnerTradeEntrustPage page = page("1-21-22-2-6");
		tap(page, "RC2002");
		assertEquals("RC2002", page.getValue(EntrustField.code));
		submit(page);
		String toast = ShadowToast.getTextOfLatestToast();
		TablePacket apply = server(9018, "refpreapply_id", toast.substring(toast.indexOf('：') + 1));
		assertEquals("约定归还 10000", apply.getInfoByParam("business_name") + " "
				+ apply.getInfoByParam("entrust_amount"));
	}

	@Test
	public void changeOfAListedContractsTerm() {
		WinnerTradeEntrustPage page = page("1-21-22-2-7");
		tap(page, "RC2001");
		assertEquals("RC2001", page.getValue(EntrustField.code));
		page.getView(EntrustField.amount).setText("100000");
		// Term item 4 gives a term of 182 at rate 3.60.
		page.getSpinner(EntrustField.date).setSelection(4);
		submit(page);
		String toast = ShadowToast.getTextOfLatestToast();
		TablePacket apply = server(9018, "refpreapply_id", toast.substring(toast.indexOf('：') + 1));
		assertEquals("约定变更 182 3.60", apply.getInfoByParam("business_name") + " "
				+ apply.getInfoByParam("ref_term") + " " + apply.getInfoByParam("ref_rate"));
	}

	@Test
	public void aFinancingApplicationIsInTheEntrustList() {
		String id = finance("10000");
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111",
				"1-21-22-2-3");
		// The double space stands for an empty column between the balance and the status.
		assertNotNull(Screens.row(screen, "约定融资 " + id + " 3 10000.00  已报"));
	}

	@Test
	public void aFinancingApplicationIsCancelledFromTheWithdrawList() {
		String id = finance("20000");
		// The remaining amount is read after 20000 has been applied for, so the cancel must add
		// exactly 20000 back.
		double left = moneyLeft("0");
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111",
				"1-21-22-2-4");
		int row = Screens.rows(screen).indexOf(Screens.row(screen, id));
		ListView list = screen.getTradeListView();
		((SixTradeButtonView) list.getAdapter().getView(row, null, list)).cancelButton.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
		// The cancelled status is read through function 9090.
		assertEquals("已撤", server(9090, "refpreapply_id", id).getInfoByParam("status_name"));
		assertEquals(left + 20000, moneyLeft("0"), 0.001);
		assertEquals(null, Screens.row(screen, id));
	}

	@Test
	public void contractsShowTheirRateFromTheSeedRates() {
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111",
				"1-21-22-2-8");
		// Expiry dates are 23 and 9 days from today, built with day so the row text matches.
		assertNotNull(Screens.row(screen, "RC2001  28 200000.00 3.30 " + day(23)));
		assertNotNull(Screens.row(screen, "RC2002 浦发银行 14 10000 3.70 " + day(9)));
	}

	@Test
	public void earlierApplicationsOfTheLastMonth() {
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111",
				"1-21-22-2-9");
		assertNotNull(Screens.row(screen, day(-5) + " 约定融资 860 200000.00  已成"));
		assertNotNull(Screens.row(screen, day(-20) + " 约定融资 640 50000.00  已撤"));
	}

	@Test
	public void endedContractsOfTheLastMonth() {
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111",
				"1-21-22-2-10");
		// The whole list is compared, so exactly one ended contract must be shown.
		assertEquals("[RC1901  7 50000.00 3.00 " + day(-20) + "]", Screens.rows(screen).toString());
	}

	@Test
	public void financingAboveWhatIsLeftIsRefusedWithTheServersText() {
		WinnerTradeEntrustPage page = page("1-21-22-2-1");
		// String.valueOf on a double gives text with a decimal point (for example "200001.0"). The
		// refusal text comes from the server, not from the page.
		page.getView(EntrustField.amount).setText(String.valueOf(moneyLeft("0") + 1));
		submit(page);
		assertEquals("超过最大可融资金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lendingACodeOutsideThePoolIsRefused() {
		WinnerTradeEntrustPage page = page("1-21-22-2-2");
		page.getView(EntrustField.code).setText("000002");
		Answers.settle();
		assertEquals("万科A", page.getValue(EntrustField.name));
		// A code outside the pool still gets its name looked up; only the lending is refused, by
		// toast.
		assertEquals("该证券不可融券", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCancelDialogsCancelButtonKeepsTheApplication() {
		String id = finance("1000");
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111",
				"1-21-22-2-4");
		int row = Screens.rows(screen).indexOf(Screens.row(screen, id));
		ListView list = screen.getTradeListView();
		((SixTradeButtonView) list.getAdapter().getView(row, null, list)).cancelButton.performClick();
		// The negative button leaves the application as it was, so its status remains 已报.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Answers.settle();
		assertEquals("已报", server(9018, "refpreapply_id", id).getInfoByParam("status_name"));
	}

	@Test
	public void aCancelledApplicationCannotBeCancelledAgain() {
		TradeLogin.home("10001001", "111111");
		// Function 9017 cancels application 640, which the earlier-applications list shows as
		// already cancelled. The server answers with error -22.
		TradeQuery cancel = new TradeQuery(103, 9017);
		cancel.setInfoByParam("fund_account", "10001001");
		cancel.setInfoByParam("refpreapply_id", "640");
		TablePacket answer = StandInServer.getInstance().handle(cancel);
		assertEquals("-22 该委托已撤，不能撤单", answer.getErrorNo() + " " + answer.getErrorInfo());
	}

	@Test
	public void contractsAreReadAPageAtATime() {
		TradeLogin.home("10001001", "111111");
		TradeQuery query = new TradeQuery(103, 9019);
		query.setInfoByParam("fund_account", "10001001");
		// request_num 1 asks for one row per page. Feeding the first reply's position_str back
		// returns the next contract.
		query.setInfoByParam("request_num", "1");
		TablePacket first = StandInServer.getInstance().handle(query);
		query.setInfoByParam("position_str", first.getInfoByParam("position_str"));
		TablePacket next = StandInServer.getInstance().handle(query);
		assertEquals("1 RC2001 1 RC2002", first.getRowCount() + " " + first.getInfoByParam("cashcompact_id")
				+ " " + next.getRowCount() + " " + next.getInfoByParam("cashcompact_id"));
	}

	/** yyyyMMdd of today plus days. */
	static String day(int days) {
		// Calendar.add carries across month and year ends; the format gives yyyyMMdd.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return String.format("%1$tY%1$tm%1$td", day);
	}
}
