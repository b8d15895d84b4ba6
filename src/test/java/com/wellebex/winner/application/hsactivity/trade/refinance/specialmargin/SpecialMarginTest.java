package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The special margin jobs (1-21-22-3-*): orders on the seed margin account, the queries. */
@RunWith(RobolectricTestRunner.class)
public class SpecialMarginTest {

	@Test
	public void financingBuyOfATargetFromTheList() {
		Activity screen = Screens.open("30001001", "333333", "1-21-22-3-1");
		double debt = credit("fin_debit");
		pick(screen, "浦发银行");
		assertTrue(Long.parseLong(text(screen, R.id.entrust_enable_tv)) > 0);
		assertTrue(order(screen, "100").startsWith("委托提交成功！ 委托号："));
		// A 100-share financing buy adds 1061 to fin_debit; the delta absorbs double rounding.
		assertEquals(debt + 1061, credit("fin_debit"), 0.001);
	}

	@Test
	public void aSpecialFinancingBuyTakesContractMoneyUntilCancelled() {
		Activity screen = Screens.open("30001001", "333333", "1-21-22-3-1");
		double left = contractMoney();
		pick(screen, "浦发银行");
		order(screen, "100");
		// The filled order takes 1061 of the contract money.
		assertEquals(left - 1061, contractMoney(), 0.001);
		// The screen's orders fill at once; an open one (below the last price) waits until cancelled.
		MarginEntrustPacket open = new MarginEntrustPacket();
		open.setStockCode("600000");
		open.setEntrustType("6");
		open.setEntrustBs("1");
		open.setEntrustAmount("100");
		// At 10.00 the order stays open, so it keeps holding contract money until the cancel.
		open.setEntrustPrice("10.00");
		open.setDebitSource("1");
		MarginCancelEntrustPacket cancel = new MarginCancelEntrustPacket();
		// The open order's entrust number is read from its answer and set on the cancel before the
		// money is checked.
		cancel.setInfoByParam("entrust_no", new MarginEntrustPacket(send(open)).getEntrustNo());
		// The open order holds 100 × 10.00 = 1000 more, so left - 1061 becomes left - 2061.
		assertEquals(left - 2061, contractMoney(), 0.001);
		send(cancel);
		// Cancelling releases that 1000, leaving only the filled order's 1061 taken.
		assertEquals(left - 1061, contractMoney(), 0.001);
	}

	/**
	 * Sends through the app's request sender and returns the body of the first answer.
	 */
	private static byte[] send(TablePacket request) {
		Answers answers = new Answers();
		RequestSender.send(request, answers, true);
		return answers.next().getMessageBody();
	}

	/** 可用合同金额 of declaration mode 0 as 1-21-22-3-3 shows it. */
	private static double contractMoney() {
		// The screen is reopened on each call so the figure is current; the first row is mode 0,
		// and its last space-separated word is the amount.
		String row = Screens.rows(Screens.open("30001001", "333333", "1-21-22-3-3")).get(0);
		return Double.parseDouble(row.substring(row.lastIndexOf(' ') + 1));
	}

	@Test
	public void shortSaleOfAContractsSecurityFromTheList() {
		Activity screen = Screens.open("30001001", "333333", "1-21-22-3-2");
		double debt = credit("slo_debit");
		pick(screen, "中国平安");
		// Picking the row fills the code field with the listed security's code.
		assertEquals("601318", text(screen, R.id.entrust_code_et));
		assertTrue(Long.parseLong(text(screen, R.id.entrust_enable_tv)) > 0);
		assertTrue(order(screen, "100").startsWith("委托提交成功！ 委托号："));
		// Only growth of slo_debit is required, not an exact amount.
		assertTrue(credit("slo_debit") > debt);
	}

	/** Taps the row of the order screen's list naming the security. */
	private static void pick(Activity screen, String name) {
		// Children are tried in order; the first one that shows the name anywhere inside it is
		// clicked.
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.chicang_view);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shows(list.getChildAt(i), name)) {
				list.getChildAt(i).performClick();
				Answers.settle();
				return;
			}
		}
		// No child showed the name; failing here names the missing security.
		throw new AssertionError(name + " not listed");
	}

	/** Enters the amount, presses the trade button and confirms; the answer's message. */
	private static String order(Activity screen, String amount) {
		((TextView) screen.findViewById(R.id.entrust_amount_et)).setText(amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		// After settling, the latest dialog is the answer rather than the confirmation.
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Whether the view or one inside it shows the text. */
	private static boolean shows(View view, String text) {
		// A TextView matches by containment, so part of a row's text is enough.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().contains(text);
		}
		// Groups are searched depth first; a view that is neither a TextView nor a group yields
		// false.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The margin account's credit asset field (705). */
	private static double credit(String field) {
		TradeQuery query = new TradeQuery(112, 705);
		query.setInfoByParam("fund_account", "30001001");
		TablePacket answer = StandInServer.getInstance().handle(query);
		// Only the first row of the answer is read.
		answer.setIndex(0);
		return Double.parseDouble(answer.getInfoByParam(field));
	}

	@Test
	public void contractMoneyAndWhatIsLeftOfIt() {
		Activity screen = Screens.open("10001001", "111111", "1-21-22-3-3");
		// Each mode's total is followed by what the server says is left for that mode, and the
		// whole list is compared as its string form.
		assertEquals("[0 1000000.00 " + left("0") + ", 1 500000.00 " + left("1") + "]",
				Screens.rows(screen).toString());
	}

	/** The money left to finance in the mode (9011). */
	private static String left(String mode) {
		TradeQuery query = new TradeQuery(103, 9011);
		query.setInfoByParam("fund_account", "10001001");
		// The mode picks which of the two amounts the server returns.
		query.setInfoByParam("refpreapply_mode", mode);
		return StandInServer.getInstance().handle(query).getInfoByParam("high_balance");
	}

	@Test
	public void securitiesOfThePool() {
		Activity screen = Screens.open("10001001", "111111", "1-21-22-3-4");
		// The pool list must contain each of the three securities by code and name.
		assertNotNull(Screens.row(screen, "600000 浦发银行 "));
		assertNotNull(Screens.row(screen, "601318 中国平安 "));
		assertNotNull(Screens.row(screen, "000001 平安银行 "));
	}
}
