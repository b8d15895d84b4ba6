/*
 * Moves shares between the common and the credit account through the collateral submit and return
 * screens, reached from the margin home of the seed margin account. open logs in to the home, asks
 * it to open the function and starts the activity it launched. Each test then types a code and an
 * amount, presses OK and checks the result dialog and the credit holding from
 * MarginRulesTest.held. One test changes the shared runtime setting margin_guarantee_submit and
 * puts it back in a finally block so later tests see the usual flow.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static com.wellebex.winner.Screens.dialog;
import static com.wellebex.winner.Screens.text;
import static com.wellebex.winner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.base.WinnerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 担保品提交/返还 from the margin home: shares move between the common and the credit account. */
@RunWith(RobolectricTestRunner.class)
public class DanBWDActivityTest {

	@Test
	public void submitMovesCommonSharesIntoTheCreditAccount() {
		Activity screen = open("1-21-9-4-1", "担保品提交");
		assertEquals("担保品提交", text(screen, R.id.title_text));
		// Credit holding before the submit; a 100-share submit must raise it by exactly 100.
		long credit = MarginRulesTest.held("000001");
		type(screen, R.id.code_et, "000001");
		assertEquals("平安银行", text(screen, R.id.name_tv));
		// Typing the code alone fills the fund account and both stock accounts.
		assertEquals("10001001 深A-0100100101 0100100101", text(screen, R.id.duiFangZiJinAccount) + " "
				+ text(screen, R.id.pt_sa_editText) + " " + text(screen, R.id.com_stockaccoutn_et));
		type(screen, R.id.shuLiang, "100");
		screen.findViewById(R.id.ok_button).performClick();
		Answers.settle();
		assertTrue(dialog().startsWith("委托提交成功！ 流水号："));
		assertEquals(credit + 100, MarginRulesTest.held("000001"));
	}

	@Test
	public void anIndexCodeIsRefused() {
		Activity screen = open("1-21-9-4-1", "担保品提交");
		type(screen, R.id.code_et, "399001");
		// The refusal comes as a toast as soon as the code is typed, before any submit.
		assertEquals("指数不能进行买卖,请重新输入!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void returnListsTheCollateralAndMovesItBack() {
		Activity screen = open("1-21-9-4-2", "担保品返还");
		// The return screen lists the collateral before anything is typed.
		assertTrue(((ViewGroup) screen.findViewById(R.id.chicang_view)).getChildCount() > 0);
		long credit = MarginRulesTest.held("000002");
		type(screen, R.id.code_et, "000002");
		type(screen, R.id.shuLiang, "100");
		screen.findViewById(R.id.ok_button).performClick();
		Answers.settle();
		// Every dialog shown is searched, because the list's progress dialog may be the latest
		// one.
		assertTrue(shown("委托提交成功！ 流水号："));
		assertEquals(credit - 100, MarginRulesTest.held("000002"));
	}

	@Test
	public void manualEntryWithoutTheCommonAccountAsksForItAndStopsWaiting() {
		// Value 2 changes the submit flow; the finally block restores 1 for later tests.
		WinnerApplication.getInstance().getRuntimeConfig().setValue("margin_guarantee_submit", "2");
		try {
			MarginTradeActivity home = (MarginTradeActivity) TradeLogin.home("30001001", "333333");
			// The intent is built by hand with the dbw flag and the activity id instead of through
			// openActivity.
			Intent intent = new Intent().putExtra("dbw", true).putExtra("activity_id", "1-21-9-4-1");
			Activity screen = TradeLogin.open(intent.setClass(home, DanBWDActivity.class));
			type(screen, R.id.code_et, "000001");
			type(screen, R.id.shuLiang, "100");
			screen.findViewById(R.id.ok_button).performClick();
			assertEquals("普通股东账号不能为空!", dialog());
			// No progress dialog may still be showing, so the refusal also ends the waiting.
			for (Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
				assertTrue(!(dialog instanceof ProgressDialog) || !dialog.isShowing());
			}
		} finally {
			WinnerApplication.getInstance().getRuntimeConfig().setValue("margin_guarantee_submit", "1");
		}
	}

	/** Whether a dialog whose message starts with the text was shown (the list's progress may follow it). */
	private static boolean shown(String text) {
		for (Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
			// String.valueOf keeps a dialog without a message from throwing.
			if (dialog instanceof AlertDialog && String.valueOf(Shadows.shadowOf((AlertDialog) dialog).getMessage()).startsWith(text)) {
				return true;
			}
		}
		return false;
	}

	/** Opens the transfer from the margin home's function of the id. */
	private static Activity open(String id, String title) {
		MarginTradeActivity home = (MarginTradeActivity) TradeLogin.home("30001001", "333333");
		home.openActivity(id, title);
		// The home's started intent is taken and started as the screen; settling lets its first
		// answers arrive.
		Activity screen = TradeLogin.open(Shadows.shadowOf(home).getNextStartedActivity());
		Answers.settle();
		return screen;
	}
}
