/*
 * Opens the margin home through TradeLogin and checks what it sets up and launches. This covers
 * the function list and the session's account and credit info after a margin login, the intents
 * for guarantee and debt-query functions, swipe navigation, and the retry dialog when credit info
 * fails. Answers.settle runs after steps that send requests, so their answers are handled before
 * the asserts. Robolectric's shadows supply the next started intent and the latest dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.config.function.FunctionItem;
import com.wellebex.winner.model.ExchangeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The margin home: its functions, the session's account and credit info, the guarantee check. */
@RunWith(RobolectricTestRunner.class)
public class MarginTradeActivityTest {

	@Test
	public void marginLoginOpensTheMarginHomeWithTheAccountAndCreditInfo() {
		Activity home = TradeLogin.home("30001001", "333333");
		Answers.settle();
		assertTrue(home instanceof MarginTradeActivity);
		ListView list = (ListView) home.findViewById(R.id.trade_function_list);
		// The list's first function is 1-21-9-1-1. fund_account_comm ties the credit account
		// 30001001 to the common account 10001001, the same pair the rules test transfers shares
		// between.
		assertEquals("1-21-9-1-1", ((FunctionItem) list.getAdapter().getItem(0)).getId());
		ExchangeManager session = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession();
		assertEquals("10001001", session.getAccountInfo().get("fund_account_comm"));
		assertEquals("500000.00", session.getCreditInfo().get("fin_max_quota"));
	}

	@Test
	public void guaranteeFunctionsAskForTheGuaranteeLoginOnlyInModes0And4() {
		MarginTradeActivity home = (MarginTradeActivity) TradeLogin.home("30001001", "333333");
		// Guarantee submission, opened before margin_guarantee_back is set here, starts its own
		// screen directly with dbw true.
		home.openActivity("1-21-9-4-1", "担保品提交");
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals("1-21-9-4-1", next.getStringExtra("activity_id"));
		assertTrue(next.getBooleanExtra("dbw", false));
		WinnerApplication.getInstance().getRuntimeConfig().setValue("margin_guarantee_back", "0");
		// With margin_guarantee_back at 0, guarantee return first opens the guarantee login
		// 1-21-9-4-6 with dbw_login false instead of the return screen.
		home.openActivity("1-21-9-4-2", "担保品返还");
		next = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals("1-21-9-4-6", next.getStringExtra("activity_id"));
		assertFalse(next.getBooleanExtra("dbw_login", true));
		// Logging in there with the common account continues to 1-21-9-4-2 with dbw false. It also
		// records 10001001 as the session's guarantee account.
		Activity login = TradeLogin.open(next);
		((EditText) login.findViewById(R.id.login_account)).setText("10001001");
		((EditText) login.findViewById(R.id.login_password)).setText("111111");
		login.findViewById(R.id.login_button).performClick();
		Answers.settle();
		next = Shadows.shadowOf(login).getNextStartedActivity();
		assertEquals("1-21-9-4-2", next.getStringExtra("activity_id"));
		assertFalse(next.getBooleanExtra("dbw", true));
		assertEquals("10001001", WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getGuaranteeAccount());
		// openNextFunction still returns false after the guarantee flow.
		assertFalse(home.openNextFunction());
		// margin_guarantee_back goes back to 1 for the tests that follow.
		WinnerApplication.getInstance().getRuntimeConfig().setValue("margin_guarantee_back", "1");
	}

	@Test
	public void debtQueriesGetTheirQueryType() {
		MarginTradeActivity home = (MarginTradeActivity) TradeLogin.home("30001001", "333333");
		// The debt-change history is opened with query_type 0 and the cash-repayment query with 1.
		home.openActivity("1-21-9-5-5", "负债变动历史");
		assertEquals("0", Shadows.shadowOf(home).getNextStartedActivity().getStringExtra("query_type"));
		home.openActivity("1-21-9-5-4", "现金还款查询");
		assertEquals("1", Shadows.shadowOf(home).getNextStartedActivity().getStringExtra("query_type"));
	}

	@Test
	public void swipeOpensTheMenuNeighboursWhileTheGuaranteeChecksStartNothing() {
		MarginTradeActivity home = (MarginTradeActivity) TradeLogin.home("30001001", "333333");
		// Neither openPreviousFunction nor openNextFunction starts anything on a fresh home.
		assertFalse(home.openPreviousFunction());
		assertFalse(home.openNextFunction());
		assertNull(Shadows.shadowOf(home).getNextStartedActivity());
		long t = SystemClock.uptimeMillis();
		// A right-to-left swipe of 350 pixels at y 300: down at 400, a move to 225 after 20 ms,
		// and up at 50 after 40 ms. It starts 1-21-22.
		home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 225, 300, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 300, 0));
		assertEquals("1-21-22", Shadows.shadowOf(home).getNextStartedActivity().getStringExtra("activity_id"));
	}

	@Test
	public void aFailedCreditInfoOffersToAskAgain() {
		// Logs in with the common account and opens the margin entry 1-21-9. The credit-info
		// request fails with a not-a-credit-account message. Pressing the positive button asks
		// again and shows a new dialog, and the session is left without credit info.
		Activity general = TradeLogin.home("10001001", "111111");
		ActivityLauncher.start(general, "1-21-9");
		TradeLogin.open(Shadows.shadowOf(general).getNextStartedActivity());
		Answers.settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该账号不是信用账号", Shadows.shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertNull(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getCreditInfo());
	}
}
