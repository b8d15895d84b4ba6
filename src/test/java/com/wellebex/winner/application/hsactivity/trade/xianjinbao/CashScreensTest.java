/*
 * Drives each cash product screen under Robolectric, opening it by its registry id (1-21-17-1 to
 * 1-21-17-7) for a seed account. It clicks views and reads the results from dialogs, toasts and
 * list rows. The effects on the server are then checked with direct requests: registration reads
 * function 7470, money() reads the fund query, and ask sends packets. Answers.settle sits between
 * an action that sends a request and the checks that read its result.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.ask;
import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.confirm;
import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.dialog;
import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.registration;
import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.text;
import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The jobs of the cash product screens, each from its registry id on a seed account. */
@RunWith(RobolectricTestRunner.class)
public class CashScreensTest {

	@Test
	public void registerNeedsTheProtocolAgreedAndStoresTheProduct() {
		Activity register = Screens.open("10001002", "222222", "1-21-17-1");
		((Spinner) register.findViewById(R.id.cash_register_code)).setSelection(1);
		// The product name is checked only after settling; picking position 1 should show 现金宝B.
		Answers.settle();
		assertEquals("现金宝B", text(register, R.id.cash_register_name));
		// Tapping the protocol text opens its content as a dialog, which is read through dialog().
		register.findViewById(R.id.cash_register_protocol_tv).performClick();
		assertEquals("登记后可用资金将自动参与现金产品。", dialog());
		type(register, R.id.cash_register_money, "200");
		// The first press, with the agreement box unticked, must be refused with a toast that asks
		// the user to read and agree to the protocol.
		register.findViewById(R.id.ok_btn).performClick();
		assertEquals("请查看并同意协议书内容", ShadowToast.getTextOfLatestToast());
		((CheckBox) register.findViewById(R.id.cash_register_check)).setChecked(true);
		register.findViewById(R.id.ok_btn).performClick();
		Answers.settle();
		assertEquals("登记成功", dialog());
		TradeQuery stored = registration("000589");
		// The stored row formats the amount with two decimals, so 200 becomes 200.00, and its
		// status is 正常.
		assertEquals("200.00 正常", stored.getInfoByParam("ofcash_balance") + " " + stored.getInfoByParam("status_name"));
		// A successful registration clears the amount field.
		assertEquals("", text(register, R.id.cash_register_money));
	}

	@Test
	public void redeemPaysTheSharesOutIntoTheMoney() {
		Activity redeem = Screens.open("10001001", "111111", "1-21-17-2");
		assertEquals("现金宝A", text(redeem, R.id.cash_register_name));
		// Both starting values are read before redeeming, so the expected results follow from
		// whatever the seed holds.
		double redeemable = Double.parseDouble(text(redeem, R.id.cash_redeem_enable_amount));
		double money = money();
		type(redeem, R.id.cash_redeem_amount, "100");
		redeem.findViewById(R.id.ok_btn).performClick();
		Answers.settle();
		assertEquals("赎回成功", dialog());
		// The shown shares drop by 100 and are formatted with %.2f; for example, 350 shares become
		// 250.00.
		assertEquals(String.format("%.2f", redeemable - 100), text(redeem, R.id.cash_redeem_enable_amount));
		// Redeeming 100 shares must add exactly 100 to the enable balance.
		assertEquals(money + 100, money(), 0.001);
	}

	@Test
	public void registrationIsModifiedAndCancelledFromItsRow() {
		TradeLogin.home("10001001", "111111");
		CashProductRegPacket packet = new CashProductRegPacket();
		packet.setFundCode("000589");
		packet.setOfcashBalance("300");
		packet.setOfcashStatus("0");
		// A direct registration of 000589 with status 0 gives the query screen a row to act on;
		// error number 0 means it was accepted.
		assertEquals("0", ask(packet).getErrorNo());
		// The cast is needed because operate reads the screen's tradeQuery and operaPopup fields.
		CashQueryActivity query = (CashQueryActivity) Screens.open("10001001", "111111", "1-21-17-4");
		assertNotNull(Screens.row(query, "现金宝B 000589 300.00 正常"));
		// Button 0 opens the modify dialog, which is taken as the latest alert dialog; its code
		// field must show the row's code.
		operate(query, "000589", 0);
		AlertDialog modify = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("000589", ((EditText) modify.findViewById(R.id.cash_register_code)).getText().toString());
		((EditText) modify.findViewById(R.id.cash_register_money)).setText("800");
		((Spinner) modify.findViewById(R.id.cash_register_status)).setSelection(1);
		confirm();
		assertEquals("修改成功", dialog());
		// Spinner position 1 gives status 停止, and 800 is shown as 800.00.
		assertNotNull(Screens.row(query, "现金宝B 000589 800.00 停止"));
		operate(query, "000589", 1);
		// Cancelling first shows a warning dialog, and only confirming it sends the cancellation.
		assertEquals("分红日前解约当季只能享受活期利率，请谨慎操作。", dialog());
		confirm();
		assertEquals("注销成功", dialog());
		assertNull(Screens.row(query, "000589"));
		// The row must be gone from both the screen and the server; registration gives null when
		// no row has the code.
		assertNull(registration("000589"));
	}

	@Test
	public void reserveIsSetWithATermOrLongTerm() {
		Activity reserve = Screens.open("10001001", "111111", "1-21-17-5");
		String amount = registration("000588").getInfoByParam("ofcash_balance");
		// The screen fills the reserve amount with the stored ofcash_balance of 000588.
		assertEquals(amount, text(reserve, R.id.et_funds_reserve_position));
		CheckBox longTerm = (CheckBox) reserve.findViewById(R.id.cb_changqiyouxiao);
		assertTrue(longTerm.isChecked());
		// Long term is ticked by default, and then the term field is disabled.
		assertTrue(!reserve.findViewById(R.id.et_qixian).isEnabled());
		longTerm.setChecked(false);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Unticking long term fills the term with today's date as yyyyMMdd.
		assertEquals(today, text(reserve, R.id.et_qixian));
		type(reserve, R.id.et_funds_reserve_position, "2000");
		reserve.findViewById(R.id.btn_sheding).performClick();
		// The confirm text puts the term and the amount on two lines split by CRLF, and shows the
		// amount as typed (2000, not 2000.00).
		assertEquals("期限：" + today + "\r\n保留金额：2000", dialog());
		confirm();
		assertEquals("设置成功", dialog());
		TradeQuery stored = registration("000588");
		assertEquals("2000.00 " + today,
				stored.getInfoByParam("ofcash_balance") + " " + stored.getInfoByParam("expiry_date"));
		assertTrue(!longTerm.isChecked());
	}

	@Test
	public void earningRatesShowTheLatestYieldsFirst() {
		Activity rates = Screens.open("10001001", "111111", "1-21-17-6");
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The test expects five rate rows; the first must be today's 现金宝A row at 2.415.
		assertEquals(5, Screens.rows(rates).size());
		assertTrue(Screens.rows(rates).get(0).startsWith("现金宝A " + today + " 2.415"));
		assertNotNull(Screens.row(rates, "现金宝B " + today + " 2.652"));
	}

	@Test
	public void positionAndBenefitShowTheSharesAndIncome() {
		Activity shares = Screens.open("10001001", "111111", "1-21-17-7");
		TradeQuery held = ask(new TradeQuery(RequestSender.SYS_TRADE, 7411));
		// The held amount comes from function 7411, while 123.45 and 0.65 are fixed values that
		// the test expects from the seed.
		assertNotNull(Screens.row(shares, "现金宝A " + held.getInfoByParam("current_amount"), "123.45 0.65"));
	}

	@Test
	public void historyBenefitShowsTheIncomeOfTheDates() {
		Activity history = Screens.open("10001001", "111111", "1-21-17-3");
		// The test expects exactly three history rows, one of them 现金宝A with 0.64.
		assertEquals(3, Screens.rows(history).size());
		assertNotNull(Screens.row(history, "现金宝A", "0.64"));
	}

	/** Opens the row's popup and presses its button (0 修改, 1 注销). */
	private static void operate(CashQueryActivity query, String fundCode, int button) {
		// The row's index in the screen's tradeQuery is used as the list position; the loop moves
		// that shared cursor and leaves it on the matched row.
		ListView list = (ListView) query.findViewById(android.R.id.list);
		for (int i = 0; i < query.tradeQuery.getRowCount(); i++) {
			query.tradeQuery.setIndex(i);
			if (fundCode.equals(query.tradeQuery.getInfoByParam("fund_code"))) {
				// The click goes to the cancelBtn of a freshly built row view at position i.
				list.getAdapter().getView(i, null, list).findViewById(R.id.cancelBtn).performClick();
				break;
			}
		}
		// If no row has the code, nothing is clicked and this assertion fails.
		assertTrue(query.operaPopup.isShowing());
		((ViewGroup) query.operaPopup.getContentView()).getChildAt(button).performClick();
		// Pressing a popup button must close the popup before any dialog is checked.
		assertTrue(!query.operaPopup.isShowing());
	}

	/** The renminbi money's enable balance (405). */
	private static double money() {
		Answers answers = new Answers();
		RequestSender.queryFund(answers);
		// The next answer is taken as the reply to this fund query.
		TradeQuery money = new TradeQuery(answers.next().getMessageBody());
		return Double.parseDouble(money.getInfoByParam("enable_balance"));
	}
}
