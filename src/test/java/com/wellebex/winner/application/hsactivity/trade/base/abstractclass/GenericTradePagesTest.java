/*
 * Checks the two generic trade pages against a trust subscription (1-21-36-1) and a trust cancel
 * (1-21-36-2) for account 10001001. open logs in, starts the function from the trade home and
 * opens the started intent. subscribe picks the first product, types the amount and returns the
 * confirmation without pressing it, so a test can inspect it or press ok. funds opens a fresh
 * subscription page and parses its available funds, and the tests use it before and after an
 * action to check the change in money.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.navigation.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The generic pages run their registry's business classes: the order page the trust
 * subscription (1-21-36-1), the withdraw page the trust cancel (1-21-36-2).
 */
@RunWith(RobolectricTestRunner.class)
public class GenericTradePagesTest {

	private static Activity open(String id) {
		Activity home = TradeLogin.home("10001001", "111111");
		ActivityLauncher.start(home, id);
		Activity page = TradeLogin.open(Shadows.shadowOf(home).getNextStartedActivity());
		Answers.settle();
		return page;
	}

	/** Picks the first listed product, enters the amount and submits; returns the confirmation. */
	private static AlertDialog subscribe(WinnerTradeEntrustPage page, String amount) {
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		// Clicking the first product row fills the product into the form before the amount is
		// typed.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Answers.settle();
		page.getView(EntrustField.amount).setText(amount);
		page.findViewById(R.id.trade_submit).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

	/**
	 * Each call opens a new subscription page, so the value read reflects any order placed before
	 * the call.
	 */
	private static double funds() {
		return Double.parseDouble(((WinnerTradeEntrustPage) open("1-21-36-1"))
				.getValue(EntrustField.available_funds));
	}

	@Test
	public void trustSubscriptionFromTheProductList() {
		double funds = funds();
		WinnerTradeEntrustPage page = (WinnerTradeEntrustPage) open("1-21-36-1");
		AlertDialog confirm = subscribe(page, "20000");
		assertTrue(Shadows.shadowOf(confirm).getMessage().toString()
				.contains("产品名称: 稳健信托一号"));
		ok(confirm);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("委托成功，委托号："));
		assertEquals("", page.getValue(EntrustField.amount));
		// Funds drop by exactly the amount, within 0.001: a balance of 100000.00 before would read
		// 80000.00 after.
		assertEquals(funds - 20000, funds(), 0.001);
	}

	@Test
	public void trustCancelFromTheWithdrawList() {
		// A subscription is placed first so the withdraw list has an order to cancel; the baseline
		// is read after it.
		ok(subscribe((WinnerTradeEntrustPage) open("1-21-36-1"), "30000"));
		double funds = funds();
		WinnerTradeWithdrawPage page = (WinnerTradeWithdrawPage) open("1-21-36-2");
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		// The last row is taken as the order just placed.
		int last = list.getAdapter().getCount() - 1;
		ViewGroup row = (ViewGroup) list.getAdapter().getView(last, null, list);
		// The row's last child view is its cancel control.
		row.getChildAt(row.getChildCount() - 1).performClick();
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("撤单委托成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("已撤", page.getRowQuery(last).getInfoByParam("status_name"));
		// Cancelling returns the 30000 to available funds.
		assertEquals(funds + 30000, funds(), 0.001);
	}

	@Test
	public void aSubscriptionBelowTheMinimumIsRefusedWithTheServersText() {
		ok(subscribe((WinnerTradeEntrustPage) open("1-21-36-1"), "100"));
		// The refusal text is shown as the toast word for word.
		assertEquals("认购金额不能低于起购金额10000", ShadowToast.getTextOfLatestToast());
	}
}
