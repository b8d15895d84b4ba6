/*
 * Drives each ETF screen from its registry id on account 10001001 through order(), or through
 * send() for orders that a list screen must show. Each test checks the entrust row fetched by the
 * number in the result dialog, plus the money or holding frozen by the order. The snapshots from
 * money() and holding() are taken before acting, or after a send() when the test checks what a
 * cancel releases.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.clickRow;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.confirm;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.dialog;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.entrust;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.holding;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.money;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.number;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.send;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.text;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.CurrencyRedemptionPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchasePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the ETF screens, each from its registry id on the seed account. */
@RunWith(RobolectricTestRunner.class)
public class EtfScreensTest {

	/** Types the code and the amount, presses the trade button and confirms; returns the result shown. */
	private static String order(Activity screen, String code, int amountField, String amount) {
		// The amount goes into whichever field the caller passes. Currency purchase types its sum
		// into the price field, while the other screens use the amount field.
		type(screen, R.id.entrust_code_et, code);
		type(screen, amountField, amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		return dialog();
	}

	@Test
	public void subscriptionFreezesItsMoneyAtTheOfferingPrice() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-1-2");
		double enable = money("enable_balance");
		type(screen, R.id.entrust_code_et, "510310");
		// Typing the code fills the offering price 1.00 without any typing by the user.
		assertEquals("1.00", text(screen, R.id.entrust_price_et));
		type(screen, R.id.entrust_amount_et, "2000");
		screen.findViewById(R.id.trade_ok_btn).performClick();
		// The confirmation dialog's title names the job before confirm() accepts it.
		assertEquals("认购", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		confirm();
		assertTrue(dialog().startsWith("委托提交成功！ 委托号："));
		TradeQuery order = entrust(number(dialog()));
		assertEquals("认购 N 2000 已报", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("entrust_prop") + " "
				+ order.getInfoByParam("entrust_amount") + " " + order.getInfoByParam("status_name"));
		// 2000 units at the offering price 1.00 freeze 2000 in money. The 0.001 delta absorbs
		// double rounding.
		assertEquals(enable - 2000, money("enable_balance"), 0.001);
		assertEquals("", text(screen, R.id.entrust_code_et));
	}

	@Test
	public void cashSubscriptionIsAccepted() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-1-3");
		TradeQuery order = entrust(number(order(screen, "510310", R.id.entrust_amount_et, "1000")));
		assertEquals("现金认购 1.000 已报", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("entrust_price")
				+ " " + order.getInfoByParam("status_name"));
	}

	@Test
	public void purchaseFreezesTheUnitsValue() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-1");
		double enable = money("enable_balance");
		TradeQuery order = entrust(number(order(screen, "510050", R.id.entrust_amount_et, "1000")));
		assertEquals("申购 1000", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("entrust_amount"));
		// The purchase of 1000 units must take exactly 2668 out of the available balance.
		assertEquals(enable - 2668, money("enable_balance"), 0.001);
	}

	@Test
	public void redemptionFreezesTheShares() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-2");
		long enable = holding("510050", "enable_amount");
		TradeQuery order = entrust(number(order(screen, "510050", R.id.entrust_amount_et, "1000")));
		assertEquals("赎回 已报", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("status_name"));
		assertEquals(enable - 1000, holding("510050", "enable_amount"));
	}

	@Test
	public void currencyPurchaseBuysWhatTheMoneyPays() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-3");
		// 1050 is typed as the sum to spend. The asserted 10 units at 100.000 match 1050 / 100
		// rounded down, which leaves 50 unspent.
		TradeQuery order = entrust(number(order(screen, "511990", R.id.entrust_price_et, "1050")));
		assertEquals("货币申购 10 100.000", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("entrust_amount")
				+ " " + order.getInfoByParam("entrust_price"));
	}

	@Test
	public void currencyRedemptionFreezesTheShares() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-5");
		long enable = holding("511990", "enable_amount");
		TradeQuery order = entrust(number(order(screen, "511990", R.id.entrust_amount_et, "10")));
		assertEquals("货币赎回", order.getInfoByParam("bs_name"));
		assertEquals(enable - 10, holding("511990", "enable_amount"));
	}

	@Test
	public void shareExchangeGivesTheComponent() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-6");
		long enable = holding("600000", "enable_amount");
		// Typing the component code must fill its name before the ETF order is placed. The
		// component's available amount then falls by the 100 exchanged.
		type(screen, R.id.etf_component_code_et, "600000");
		assertEquals("浦发银行", text(screen, R.id.etf_component_name_tv));
		TradeQuery order = entrust(number(order(screen, "510050", R.id.entrust_amount_et, "100")));
		assertEquals("股份换购 600000 100", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("stock_code")
				+ " " + order.getInfoByParam("entrust_amount"));
		assertEquals(enable - 100, holding("600000", "enable_amount"));
	}

	@Test
	public void codesListTheEtfs() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-9");
		// Each ETF must appear as one row whose text joins code, name, state, price and unit.
		assertNotNull(Screens.row(screen, "510310 新经济ETF 认购期 1.00 1000"));
		assertNotNull(Screens.row(screen, "511990 货币ETF 申赎 100.00 1"));
	}

	@Test
	public void cashSubscriptionIsListedAndCancelled() {
		TradeLogin.home("10001001", "111111");
		EtfCashPurchasePacket packet = new EtfCashPurchasePacket();
		packet.setStockCode("510310");
		packet.setEntrustAmount("1000");
		// The subscription is sent directly, and the balance is read only after that. The balance
		// therefore already excludes the frozen 1000, which the cancel must add back, so 9000
		// becomes 10000.
		String entrustNo = send(packet).getInfoByParam("entrust_no");
		double enable = money("enable_balance");
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-7");
		assertNotNull(Screens.row(screen, "新经济ETF", entrustNo, "已报"));
		clickRow((ListView) screen.findViewById(android.R.id.list), entrustNo);
		// Clicking the row asks for confirmation in a dialog that names the entrust number.
		assertEquals("是否撤单? 委托号：" + entrustNo, dialog());
		confirm();
		assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
		// After cancelling, the same list screen must show the order with the cancelled status.
		assertNotNull(Screens.row(screen, entrustNo, "已撤"));
		assertEquals(enable + 1000, money("enable_balance"), 0.001);
	}

	@Test
	public void currencyRedemptionIsListedAndCancelled() {
		TradeLogin.home("10001001", "111111");
		CurrencyRedemptionPacket packet = new CurrencyRedemptionPacket();
		packet.setStockCode("511990");
		packet.setEntrustAmount("5");
		String entrustNo = send(packet).getInfoByParam("entrust_no");
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-4");
		// The currency redemption's cancel is confirmed through the list opened with id
		// 1-21-13-2-4.
		clickRow((ListView) screen.findViewById(android.R.id.list), entrustNo);
		confirm();
		assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("已撤", entrust(entrustNo).getInfoByParam("status_name"));
		// Once cancelled, the order still shows as cancelled in the entrust query but must no
		// longer be listed on this screen.
		assertNull(Screens.row(screen, entrustNo));
	}
}
