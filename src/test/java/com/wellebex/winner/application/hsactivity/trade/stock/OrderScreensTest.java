/*
 * Drives each stock order screen from its function id on a seed account and checks what it fills
 * in, what it confirms and what the server records. A typical flow types a code and amount, clicks
 * OK, reads and confirms the dialog, then takes the entrust number from the success message with
 * entrustNo. entrust then looks the order up in today's entrusts. money and holding are read
 * before and after, so the assertions are deltas rather than seed figures. The password test
 * restores the old password in a finally block, so later logins as 10001002 still work.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.confirm;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.dialog;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.entrust;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.entrustNo;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.holding;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.money;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.text;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The jobs of the order screens, each from its registry id on a seed account. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

	@Test
	public void codeLookupFillsNamePriceAndBuyableAmount() {
		Activity buy = Screens.open("10001001", "111111", "1-21-4-1");
		type(buy, R.id.entrust_code_et, "600000");
		assertEquals("浦发银行", text(buy, R.id.entrust_name_tv));
		assertEquals("10.62", text(buy, R.id.entrust_price_et));
		// Buyable is enable_balance over the price, cut down to whole lots of 100. With 50000.00
		// at 10.62: 50000/10.62 = 4708.1, /100 = 47.08, truncated to 47, so 4700.
		long buyable = (long) (money("enable_balance") / 10.62 / 100) * 100;
		assertEquals(String.valueOf(buyable), text(buy, R.id.entrust_enable_tv));
		assertEquals("可买", text(buy, R.id.entrust_enable_label));
	}

	@Test
	public void aNewCodeTakesItsOwnPrice() {
		Activity buy = Screens.open("10001001", "111111", "1-21-4-1");
		type(buy, R.id.entrust_code_et, "600000");
		assertEquals("10.62", text(buy, R.id.entrust_price_et));
		// A new code replaces the price with its own instead of keeping the previous one.
		type(buy, R.id.entrust_code_et, "002415");
		assertEquals("32.67", text(buy, R.id.entrust_price_et));
	}

	@Test
	public void buyIsConfirmedStoredAndFilled() {
		Activity buy = Screens.open("10001001", "111111", "1-21-4-1");
		double balance = money("enable_balance");
		long held = holding("600000", "current_amount");
		type(buy, R.id.entrust_code_et, "600000");
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		// The confirmation carries the filled-in price 10.62.
		assertTrue(dialog().contains("委托价格：10.62"));
		confirm();
		assertTrue(dialog().startsWith("委托提交成功！ 委托号："));
		TradeQuery order = entrust(entrustNo(dialog()));
		assertEquals("600000 买入 100 已成", order.getInfoByParam("stock_code") + " " + order.getInfoByParam("bs_name")
				+ " " + order.getInfoByParam("entrust_amount") + " " + order.getInfoByParam("status_name"));
		// The balance falls by 1061, that is 100 × 10.61, not 100 × 10.62, so the buy is expected
		// to fill at 10.61.
		assertEquals(balance - 1061, money("enable_balance"), 0.001);
		assertEquals(held + 100, holding("600000", "current_amount"));
	}

	@Test
	public void sellOffersTheSellableHoldingAndSells() {
		Activity sell = Screens.open("10001001", "111111", "1-21-4-2");
		assertEquals(StockSellActivity.class, sell.getClass());
		long held = holding("000001", "current_amount");
		double balance = money("enable_balance");
		type(sell, R.id.entrust_code_et, "000001");
		assertEquals("可卖", text(sell, R.id.entrust_enable_label));
		assertEquals(String.valueOf(holding("000001", "enable_amount")), text(sell, R.id.entrust_enable_tv));
		// The sell price of 000001 is filled in as 12.18, and the fill later adds 100 × 12.18 =
		// 1218 to enable_balance.
		assertEquals("12.18", text(sell, R.id.entrust_price_et));
		type(sell, R.id.entrust_amount_et, "100");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		TradeQuery order = entrust(entrustNo(dialog()));
		assertEquals("卖出 已成", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("status_name"));
		assertEquals(held - 100, holding("000001", "current_amount"));
		assertEquals(balance + 1218, money("enable_balance"), 0.001);
	}

	@Test
	public void marketBuySendsThePriceTypeChosen() {
		Activity buy = Screens.open("10001001", "111111", "1-21-4-3");
		type(buy, R.id.entrust_code_et, "600000");
		// Market buy 1-21-4-3 hides the price row, and its confirmation has no price line. Price
		// type 1 is stored as entrust_prop U and fills at 10.610.
		assertEquals(View.GONE, buy.findViewById(R.id.entrust_price_row).getVisibility());
		Spinner priceTypes = (Spinner) buy.findViewById(R.id.entrust_pricetype_sp);
		assertEquals("最优五档即时成交剩余撤销", priceTypes.getAdapter().getItem(1));
		priceTypes.setSelection(1);
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		assertTrue(!dialog().contains("委托价格"));
		confirm();
		TradeQuery order = entrust(entrustNo(dialog()));
		assertEquals("U 10.610 已成", order.getInfoByParam("entrust_prop") + " " + order.getInfoByParam("business_price")
				+ " " + order.getInfoByParam("status_name"));
	}

	@Test
	public void marketSellSellsTheHoldingWithThePriceTypeChosen() {
		Activity sell = Screens.open("10001001", "111111", "1-21-4-4");
		long held = holding("000001", "current_amount");
		type(sell, R.id.entrust_code_et, "000001");
		assertEquals(View.GONE, sell.findViewById(R.id.entrust_price_row).getVisibility());
		// Market sell 1-21-4-4 shows the sellable amount of 000001. Its price type 1 is stored as
		// entrust_prop S.
		assertEquals("可卖 " + holding("000001", "enable_amount"), text(sell, R.id.entrust_enable_label) + " " + text(sell, R.id.entrust_enable_tv));
		((Spinner) sell.findViewById(R.id.entrust_pricetype_sp)).setSelection(1);
		type(sell, R.id.entrust_amount_et, "100");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		TradeQuery order = entrust(entrustNo(dialog()));
		assertEquals("卖出 S 已成", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("entrust_prop")
				+ " " + order.getInfoByParam("status_name"));
		assertEquals(held - 100, holding("000001", "current_amount"));
	}

	@Test
	public void warrantExerciseTakesTheHeldWarrantsIntoAnEntrust() {
		Activity exercise = Screens.open("10001001", "111111", "1-21-4-19");
		long enable = holding("600000", "enable_amount");
		// Exercise screen 1-21-4-19 takes 600000 as the warrant code and shows its sellable amount
		// in the amount row.
		type(exercise, R.id.quanzheng_code_et, "600000");
		assertEquals(View.VISIBLE, exercise.findViewById(R.id.amountableRow).getVisibility());
		assertEquals(String.valueOf(enable), text(exercise, R.id.amount_enable_value));
		type(exercise, R.id.amount_et, "100");
		exercise.findViewById(R.id.ok_button).performClick();
		// The confirmation lists the stock account, name, exercise code and amount, one per line.
		assertEquals("股东代码：A100100101\n权证名称：浦发银行\n行权代码：600000\n行权数量：100", dialog());
		confirm();
		TradeQuery order = entrust(entrustNo(dialog()));
		// The exercise entrust has prop P and status 已报 rather than 已成. Its 100 leave
		// enable_amount, and the code field is cleared after the order.
		assertEquals("行权 P 100 已报", order.getInfoByParam("bs_name") + " " + order.getInfoByParam("entrust_prop")
				+ " " + order.getInfoByParam("entrust_amount") + " " + order.getInfoByParam("status_name"));
		assertEquals(enable - 100, holding("600000", "enable_amount"));
		assertEquals("", text(exercise, R.id.quanzheng_code_et));
	}

	@Test
	public void passwordChangeIsWhatTheNextLoginNeeds() {
		Activity screen = Screens.open("10001002", "222222", "1-21-2");
		// The try holds the checks. The finally logs in with the new password and changes it back
		// to 222222 through RequestSender, even when a check fails.
		try {
			assertEquals("交易密码", ((Spinner) screen.findViewById(R.id.pwdTypeSpinner)).getSelectedItem());
			type(screen, R.id.oldpwd, "222222");
			type(screen, R.id.newpwd, "654321");
			type(screen, R.id.checkpwd, "654321");
			screen.findViewById(R.id.submit_ok_button).performClick();
			// The first dialog asks to confirm the change of the trade password, and after
			// confirming the second reports success.
			assertEquals("确定修改交易密码？", dialog());
			confirm();
			assertEquals("密码修改成功！", dialog());
			// After the change, the old password gets a wrong-password error and the new one
			// reaches the home.
			TextView loginError = (TextView) TradeLogin.submit("10001002", "222222").findViewById(R.id.login_error);
			assertEquals("密码错误", loginError.getText().toString());
			assertNotNull(TradeLogin.home("10001002", "654321"));
		} finally {
			TradeLogin.home("10001002", "654321");
			Answers answers = new Answers();
			// Changes 654321 back to 222222; answers.next() takes the reply before the test ends.
			RequestSender.changePassword(answers, "1", "654321", "222222");
			answers.next();
		}
	}

	@Test
	public void aSwipeFromThePasswordScreenOutsideAnyMenuOpensTheGuide() {
		PasswordActivity screen = (PasswordActivity) Screens.open("10001002", "222222", "1-21-2");
		// openNextActivity from the password screen starts 1-21-32.
		screen.openNextActivity();
		assertEquals("1-21-32", Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("activity_id"));
	}

	@Test
	public void registrationSendsTheDesignation() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-20");
		// Registration 1-21-4-20 needs no input. The confirmation shows code 799999. The entrust
		// is filled on stock account A100100101, and OK is enabled again afterwards.
		screen.findViewById(R.id.ok_button).performClick();
		assertEquals("交易代码：799999\n交易名称：登记指定", dialog());
		confirm();
		TradeQuery order = entrust(entrustNo(dialog()));
		assertEquals("799999 A100100101 已成", order.getInfoByParam("stock_code") + " "
				+ order.getInfoByParam("stock_account") + " " + order.getInfoByParam("status_name"));
		assertTrue(screen.findViewById(R.id.ok_button).isEnabled());
	}
}
