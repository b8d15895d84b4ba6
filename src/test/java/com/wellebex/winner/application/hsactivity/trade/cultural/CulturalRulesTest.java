/*
 * Covers the cultural exchange's edge cases: a money-in currency taken from runtime configuration,
 * and refusals from the server. It also covers a delivery code that is only looked up once it is
 * complete. Each test uses Screens, the Cultural helpers and server() queries on account 10001001.
 * The config test resets its value in a finally block, so tests that run after it see the
 * single-currency setting again.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.confirm;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.dialog;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.holding;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.number;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.row;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.server;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The rules the cultural jobs rest on: currencies of money in, the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class CulturalRulesTest {

	@Test
	public void withSeveralCurrenciesMoneyInShowsTheRateAndSendsTheChosenOne() {
		// Setting "0,2" offers two currencies, and the page then shows the exchange-rate tip. The
		// finally block puts back "0" even if an assertion fails, so other tests keep the
		// single-currency form.
		WinnerApplication.getInstance().getRuntimeConfig().setValue("cultural_support_moneytype", "0,2");
		try {
			WinnerTradeEntrustPage page = (WinnerTradeEntrustPage) Screens.open("10001001", "111111", "1-21-37-4");
			assertEquals("本交易中心当前汇率为0.843元人民币= 1.000港币", page.getValue(EntrustField.tip));
			// Selection index 1 picks the second configured currency, "2". The money-in row found
			// by its serial number must therefore carry money_type 2 with the 500.00 typed.
			page.getSpinner(EntrustField.moneytype).setSelection(1);
			page.getView(EntrustField.amount).setText("500");
			page.findViewById(R.id.trade_submit).performClick();
			confirm();
			TablePacket applied = row(server(28603, "trans_type", "01", "start_date",
					CommonUtils.formatDate(Calendar.getInstance())), "serial_no", number(ShadowToast.getTextOfLatestToast()));
			assertEquals("2 500.00", applied.getInfoByParam("money_type") + " " + applied.getInfoByParam("occur_balance"));
		} finally {
			WinnerApplication.getInstance().getRuntimeConfig().setValue("cultural_support_moneytype", "0");
		}
	}

	@Test
	public void aSellAboveTheHoldingIsRefusedByTheServer() {
		Activity sell = Screens.open("10001001", "111111", "1-21-37-2");
		type(sell, R.id.entrust_code_et, "A00002");
		type(sell, R.id.entrust_price_et, "11.50");
		// The amount is one more than the available holding. For example, 300 available means 301
		// is typed. The refusal arrives only after confirm(), so it comes from the server rather
		// than from the form.
		type(sell, R.id.entrust_amount_et, String.valueOf(holding("A00002", "enable_amount") + 1));
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		assertEquals("可卖数量不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyAPendingApplicationCanBeCancelled() {
		TradeLogin.submit("10001001", "111111");
		// The seeded money-out row with serial number 8001 is looked up from an early start date.
		// Its init_date is then passed as build_date to the cancel call, so the request names a
		// real, already handled application.
		TablePacket done = row(server(28603, "trans_type", "02", "start_date", "20000101"), "serial_no", "8001");
		TablePacket answer = server(28369, "serial_no_t", "8001", "build_date", done.getInfoByParam("init_date"));
		assertEquals("该申请已处理，不能撤销", answer.getErrorInfo());
	}

	@Test
	public void aDeliveryCodeIsLookedUpWhenWholeAndMustBeHeld() {
		WinnerTradeEntrustPage page = (WinnerTradeEntrustPage) Screens.open("10001001", "111111", "1-21-37-3");
		// The latest alert dialog is saved first. An unchanged latest dialog after typing five
		// characters shows that no lookup answer arrived for an incomplete code.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		page.getView(EntrustField.code).setText("43000");
		Answers.settle();
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
		// Six characters start the lookup. An unknown code raises the not-found dialog and leaves
		// the name field empty.
		page.getView(EntrustField.code).setText("430002");
		Answers.settle();
		assertEquals("输入的代码不存在！", dialog());
		assertEquals("", page.getValue(EntrustField.name));
	}
}
