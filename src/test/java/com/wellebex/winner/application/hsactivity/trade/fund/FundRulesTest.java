/*
 * Checks that the fund screens refuse bad input with the exact toast text each time. The refused
 * cases are an order under the fund's minimum, an order at a company where the account has none,
 * an order in a subscription period, a first opening where an account exists, and a reserve that
 * is not a number or is above the balance. Each test opens its screen by registry id on account
 * 10001001, then types, clicks and confirms, and after each step reads the newest toast.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.confirm;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.dialog;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the fund screens rest on: the order's checks, the account kind, the reserve's checks. */
@RunWith(RobolectricTestRunner.class)
public class FundRulesTest {

	/**
	 * Fills the code and amount, submits and accepts the confirm dialog; the caller must read the
	 * toast before the next call, since a later order replaces the latest toast.
	 */
	private static void order(Activity screen, String code, String amount) {
		type(screen, R.id.fund_code, code);
		type(screen, R.id.fund_amount, amount);
		screen.findViewById(R.id.fund_ok_button).performClick();
		confirm();
	}

	@Test
	public void aFundOrderNeedsTheMinimumAndAnAccountAtTheCompany() {
		Activity screen = Screens.open("10001001", "111111", "1-21-15-3");
		((Spinner) screen.findViewById(R.id.fund_kind)).setSelection(1);
		// Three orders on one screen, each failing on a different rule: 500 is under the 1000
		// minimum shown for 000011, while 2000 clears the minimum so 020001 and 000012 reach the
		// account and period checks.
		order(screen, "000011", "500");
		assertEquals("委托金额低于最低投资金额1000", ShadowToast.getTextOfLatestToast());
		order(screen, "020001", "2000");
		assertEquals("未开立该基金公司的基金账户", ShadowToast.getTextOfLatestToast());
		order(screen, "000012", "2000");
		assertEquals("该基金在认购期，不能申购赎回", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFirstOpeningIsRefusedWhereAnAccountIsOpen() {
		Activity screen = Screens.open("10001001", "111111", "1-21-15-1");
		Spinner kind = (Spinner) screen.findViewById(R.id.account_open_type);
		// Index 1 submits an added opening first, so switching to index 0 afterward hits the rule
		// against a first opening where an account already exists.
		kind.setSelection(1);
		screen.findViewById(R.id.ok_btn).performClick();
		confirm();
		assertTrue(dialog().startsWith("开户申请提交成功！"));
		kind.setSelection(0);
		screen.findViewById(R.id.ok_btn).performClick();
		confirm();
		assertEquals("已开立该基金公司账户，请选择新增开户", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theReserveMustBeANumberWithinTheBalance() {
		Activity screen = Screens.open("10001001", "111111", "1-21-15-5");
		// The non-numeric entry's toast is asserted without settling, while the too-large
		// reserve's toast is asserted only after Answers.settle waits for the answers.
		type(screen, R.id.modify_edit, "12a");
		screen.findViewById(R.id.ok_btn).performClick();
		assertEquals("资金错误", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.modify_edit, "99999999");
		screen.findViewById(R.id.ok_btn).performClick();
		Answers.settle();
		assertEquals("预留资金不能超过资金余额", ShadowToast.getTextOfLatestToast());
	}
}
