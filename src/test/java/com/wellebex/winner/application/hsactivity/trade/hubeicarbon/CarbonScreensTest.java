/*
 * Runs the carbon exchange's screens end to end on account 10001003: unit transfers, client data,
 * listed and fixed-price orders, sell-side applications, the password change, bank transfers and
 * the refusals behind them. Pages open directly by id through open, or through fromHome where the
 * tap path from the home list matters. The entry helpers type a value and settle the answers
 * before the next step, because later fields fill from those answers. Results are read from the
 * newest dialog, the newest toast or the money query, and most checks compare values before and
 * after an action.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.STXialaView;
import com.wellebex.winner.config.function.FunctionItem;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The carbon exchange's screens (1-21-38-*) on the seed carbon account 10001003.
 */
@RunWith(RobolectricTestRunner.class)
public class CarbonScreensTest {

	private static WinnerTradeEntrustPage open(String id) {
		return open(id, "10001003", "555555");
	}

	private static WinnerTradeEntrustPage open(String id, String account, String password) {
		// Casts the opened screen, so only ids whose screen is a WinnerTradeEntrustPage may go
		// through this helper.
		return (WinnerTradeEntrustPage) Screens.open(account, password, id);
	}

	/** Opens the function from the carbon exchange's home (1-21-38) list, as a user does. */
	private static WinnerTradeEntrustPage fromHome(String account, String password, String id) {
		Activity home = Screens.open(account, password, "1-21-38");
		ListView functions = (ListView) home.findViewById(R.id.trade_function_list);
		// The loop has no bound of its own: it stops only at an item whose FunctionItem id equals
		// the wanted one.
		int item = 0;
		while (!id.equals(((FunctionItem) functions.getAdapter().getItem(item)).getId())) {
			item++;
		}
		// performItemClick with a built row view runs the list's item listener as a tap would; the
		// home's next started intent is then opened and its answers settled.
		functions.performItemClick(functions.getAdapter().getView(item, null, functions), item, item);
		WinnerTradeEntrustPage page = (WinnerTradeEntrustPage) TradeLogin.open(Shadows.shadowOf(home).getNextStartedActivity());
		Answers.settle();
		return page;
	}

	/** The enable balance of the account's money (405). */
	private static double money() {
		Answers answers = new Answers();
		// Queries the funds of money type 0 and reads enable_balance from the first answer that
		// arrives.
		RequestSender.queryAvailableFunds("0", answers);
		TablePacket money = new TablePacket(answers.next().getMessageBody());
		return Double.parseDouble(money.getInfoByParam("enable_balance"));
	}

	/** Changes the carbon password on the page 1-21-38-4 of the account's session. */
	private static void changePassword(String account, String from, String to) {
		// Logs in with the current password, so the from value must be the live one; the new
		// password goes into both the new and the repeat fields.
		WinnerTradeEntrustPage page = open("1-21-38-4", account, from);
		page.getView(EntrustField.oldPWd).setText(from);
		page.getView(EntrustField.newPwd).setText(to);
		page.getView(EntrustField.againNewPwd).setText(to);
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		// Asserts success here, so a failed change stops the caller at once.
		assertEquals("密码修改成功", dialogMessage());
	}

	private static String dialogMessage() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

	private static TextView text(Activity screen, int id) {
		return (TextView) screen.findViewById(id);
	}

	/** Types the code (then the price, when given) and waits for the answers. */
	private static void enter(Activity screen, String code, String price) {
		text(screen, R.id.entrust_code_et).setText(code);
		// Settling after the code lets its answers fill the price and available fields before any
		// price is typed over them; with a null price the filled price stays.
		Answers.settle();
		if (price != null) {
			text(screen, R.id.entrust_price_et).setText(price);
			Answers.settle();
		}
	}

	/** Orders the amount with the trade button and confirms; returns the result's message. */
	private static String order(Activity screen, String amount) {
		text(screen, R.id.entrust_amount_et).setText(amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
		// ok accepts the confirm prompt and settles, so the returned message is the result
		// dialog's, not the prompt's.
		ok();
		return dialogMessage();
	}

	private static void select(WinnerTradeEntrustPage page, EntrustField field, int position) {
		page.getSpinner(field).setSelection(position);
		Answers.settle();
	}

	/** The original units of 100001 that can go out, as the transfer page shows them. */
	private static long canGoOut(WinnerTradeEntrustPage page) {
		// Selects direction 2 before typing the code, then reads enableTurnAmount once the answers
		// have settled.
		select(page, EntrustField.changeDirection, 2);
		page.getView(EntrustField.code).setText("100001");
		Answers.settle();
		return Long.parseLong(page.getValue(EntrustField.enableTurnAmount));
	}

	@Test
	public void aTransferInRaisesTheHolding() {
		WinnerTradeEntrustPage page = open("1-21-38-7");
		long before = canGoOut(page);
		// The outward amount is read first, then direction 0 transfers 500 in; canGoOut afterwards
		// must be exactly 500 higher, e.g. 1200 before and 1700 after.
		select(page, EntrustField.changeDirection, 0);
		page.getView(EntrustField.amount).setText("500");
		page.getView(EntrustField.tradepassword).setText("555555");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("转换成功！", dialogMessage());
		assertEquals(before + 500, canGoOut(page));
	}

	@Test
	public void clientDataLoadsAndChanges() {
		WinnerTradeEntrustPage page = open("1-21-38-5");
		assertEquals("赵六", page.getValue(EntrustField.name));
		assertEquals("身份证", page.getValue(EntrustField.IdKind));
		page.getView(EntrustField.mobilePhone).setText("13911112222");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("修改成功!", dialogMessage());
		// Dismisses the success dialog and settles before the phone field is read, so the check
		// follows whatever the dismissal sets off.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("13911112222", page.getValue(EntrustField.mobilePhone));
	}

	@Test
	public void aListedSellLowersTheSellableUnits() {
		Activity sell = Screens.open("10001003", "555555", "1-21-38-6");
		enter(sell, "100001", null);
		assertEquals("24.50", text(sell, R.id.entrust_price_et).getText().toString());
		// Entering the code alone fills 24.50 as the price; entering it again with 24.00 makes the
		// sell use that price.
		enter(sell, "100001", "24.00");
		// The sellable units are read after the price is set; selling 100 must lower them by
		// exactly 100, e.g. 1000 to 900.
		long sellable = Long.parseLong(text(sell, R.id.entrust_enable_tv).getText().toString());
		assertTrue(order(sell, "100").startsWith("委托提交成功！ 委托号："));
		assertEquals(String.valueOf(sellable - 100), text(sell, R.id.entrust_enable_tv).getText().toString());
	}

	@Test
	public void aListedBuyFillsAtTheLastPrice() {
		TradeLogin.home("10001003", "555555");
		// Logs in through TradeLogin.home and builds CarbonBuyActivity directly with activity_id
		// 1-21-4-1, instead of opening a carbon id through Screens.open.
		Activity buy = Robolectric.buildActivity(CarbonBuyActivity.class,
				new Intent().putExtra("activity_id", "1-21-4-1")).setup().get();
		enter(buy, "100001", null);
		assertEquals("24.50", text(buy, R.id.entrust_price_et).getText().toString());
		long buyable = Long.parseLong(text(buy, R.id.entrust_enable_tv).getText().toString());
		assertTrue(order(buy, "100").startsWith("委托提交成功！ 委托号："));
		assertEquals(String.valueOf(buyable - 100), text(buy, R.id.entrust_enable_tv).getText().toString());
	}

	@Test
	public void aFixedPriceBuyFillsAgainstASellApplication() {
		Activity buy = Screens.open("10001003", "555555", "1-21-38-1");
		enter(buy, "100001", null);
		assertEquals("26.40", text(buy, R.id.entrust_price_et).getText().toString());
		// The buy shows 26.40 but fills at the 24.00 of the other account's application, so 100
		// units lower the money by 2400, e.g. 10000.00 to 7600.00.
		double money = Double.parseDouble(text(buy, R.id.enablemoney_tv).getText().toString());
		assertTrue(order(buy, "100").startsWith("委托提交成功！ 委托号："));
		// the seed application of another account sells at 24.00
		assertEquals(money - 2400, Double.parseDouble(text(buy, R.id.enablemoney_tv).getText().toString()), 0.001);
		ViewGroup orders = (ViewGroup) buy.findViewById(R.id.chicang_view);
		// The newest order is the group's last child; its three views' texts joined by spaces must
		// read the name, 26.400, 100 and the filled status.
		STXialaView order = (STXialaView) orders.getChildAt(orders.getChildCount() - 1);
		assertEquals("湖北碳排放权 26.400 100 已成", order.stockNameView.getText() + " " + order.stockCodeView.getText() + " "
				+ order.currentAmountView.getText());
	}

	@Test
	public void aFillsMoneyFlowCarriesItsAmountAndPrice() {
		Activity buy = Screens.open("10001003", "555555", "1-21-38-1");
		enter(buy, "100001", null);
		order(buy, "100");
		Activity flow = Screens.open("10001003", "555555", "1-21-4-8");
		ListView list = (ListView) flow.findViewById(android.R.id.list);
		// Turns the fill's row text into its adapter position and clicks that row; the detail
		// screen it starts must show the fill price 24.00, not the 26.40 the buy screen filled in.
		int row = Screens.rows(list).indexOf(Screens.row(flow, "买入 湖北碳排放权 100 -2400.00"));
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		assertNotNull(Screens.row(TradeLogin.open(Shadows.shadowOf(flow).getNextStartedActivity()), "成交价格: 24.00"));
	}

	@Test
	public void aSellSideApplicationIsEntered() {
		WinnerTradeEntrustPage page = open("1-21-38-2");
		// Variety index 2 with 100 units is accepted, while the rule test below shows index 1
		// refused for lack of units.
		select(page, EntrustField.varietyType, 2);
		page.getView(EntrustField.entrustRate).setText("10");
		page.getView(EntrustField.issuePrice).setText("25");
		page.getView(EntrustField.issuenum).setText("100");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("委托成功！ 委托号："));
		assertEquals("", page.getValue(EntrustField.issuenum));
	}

	@Test
	public void aPasswordChangeIsNeededAtTheNextLogin() {
		changePassword("10001003", "555555", "654321");
		// The finally restores 555555 even when an assertion fails, since every other test here
		// logs in to 10001003 with that password.
		try {
			// A refused login starts no activity, so a null next activity shows the old password
			// is rejected and a non-null one shows the new password works.
			assertNull(Shadows.shadowOf(TradeLogin.submit("10001003", "555555")).getNextStartedActivity());
			assertNotNull(Shadows.shadowOf(TradeLogin.submit("10001003", "654321")).getNextStartedActivity());
		} finally {
			changePassword("10001003", "654321", "555555");
		}
	}

	@Test
	public void moneyComesInFromTheBankAndGoesOut() {
		// Opened through the home list rather than by id; the submit button's text shows the page
		// is in its inward direction.
		WinnerTradeEntrustPage in = fromHome("10001003", "555555", "1-21-38-3");
		double before = money();
		assertEquals("转入", ((TextView) in.findViewById(R.id.trade_submit)).getText().toString());
		in.getView(EntrustField.tradepassword).setText("135790");
		in.getView(EntrustField.amount).setText("1000");
		in.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("转账成功", dialogMessage());
		assertEquals(before + 1000, money(), 0.001);
		WinnerTradeEntrustPage out = fromHome("10001003", "555555", "1-21-38-8");
		assertEquals("资金密码", ((TextView) out.findViewById(R.id.bankpwd_label)).getText().toString());
		out.getView(EntrustField.tradepassword).setText("555555");
		out.getView(EntrustField.amount).setText("300");
		out.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("转账成功", dialogMessage());
		// Both checks go by difference from before: +1000 then -300 leaves before + 700, e.g. 5000
		// becomes 5700.
		assertEquals(before + 700, money(), 0.001);
	}

	// ---- the rules the jobs rest on

	@Test
	public void aTransferNeedsTheTradePasswordAndTheUnits() {
		WinnerTradeEntrustPage page = open("1-21-38-7");
		long out = canGoOut(page);
		// One unit more than canGoOut shows must be refused, e.g. 1201 asked with 1200 available.
		page.getView(EntrustField.amount).setText(String.valueOf(out + 1));
		page.getView(EntrustField.tradepassword).setText("555555");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("可转出数量不足", ShadowToast.getTextOfLatestToast());
		// The code and an amount of 1 are typed again so that only the password can be wrong in
		// this second case.
		page.getView(EntrustField.code).setText("100001");
		page.getView(EntrustField.amount).setText("1");
		page.getView(EntrustField.tradepassword).setText("000000");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anApplicationNeedsTheUnitsOfOneKindAndAnOpenEndDate() {
		WinnerTradeEntrustPage page = open("1-21-38-2");
		select(page, EntrustField.varietyType, 1);
		page.getView(EntrustField.entrustRate).setText("10");
		page.getView(EntrustField.issuePrice).setText("15");
		page.getView(EntrustField.issuenum).setText("100000");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("可卖数量不足", ShadowToast.getTextOfLatestToast());
		// 100000 units are more than variety 1 holds; 100 passes that check, so the past end date
		// alone causes the second refusal.
		page.getView(EntrustField.issuenum).setText("100");
		page.getView(EntrustField.endDate).setText("20000101");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("委托数量、价格或有效期错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAccountWithoutBanksIsToldSoAndTheTransferCloses() {
		// Account 10001001 has no bank, so the dialog comes as the page opens; its negative button
		// must close the page, which isFinishing shows.
		WinnerTradeEntrustPage page = fromHome("10001001", "111111", "1-21-38-3");
		assertEquals("您没有银证转账相关银行！请确认", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Answers.settle();
		assertTrue(page.isFinishing());
	}
}
