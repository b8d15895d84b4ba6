/*
 * Tests the six quote-market screens. The confirm buy and confirm sell screens must take an
 * existing quote. The intention and limit-price screens must report a new order and, for
 * intentions, publish or freeze accordingly. Each test fills code and price through tap or type,
 * then hands off to order(), which sets the amount, submits, confirms and returns the order's
 * entrust row. The result is checked with fields(), which joins chosen columns into one string,
 * and with quote(), holding() or money() readings taken before and after.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.confirm;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.dialog;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.entrust;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.holding;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.money;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.number;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.quote;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.tap;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.text;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cultural exchange's quote-market (bargaining) jobs, 1-21-37-8 to 13, on the seed account. */
@RunWith(RobolectricTestRunner.class)
public class BargainingJobsTest {

	/** Orders the form's amount at its price with the trade button; the order's entrust row. */
	static TablePacket order(Activity screen, String amount) {
		// Code and price must already be on the form, because only the amount is typed here. The
		// order number is read from the dialog shown after confirm().
		type(screen, R.id.entrust_amount_et, amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		return entrust(number(dialog()));
	}

	/**
	 * Joins the named columns of the packet's current row with single spaces and no leading space.
	 * For example, values 1B0, 5.300 and 已成 give "1B0 5.300 已成", and no names give "".
	 */
	static String fields(TablePacket row, String... names) {
		StringBuilder text = new StringBuilder();
		for (String name : names) {
			text.append(text.length() > 0 ? " " : "").append(row.getInfoByParam(name));
		}
		return text.toString();
	}

	@Test
	public void aConfirmBuyTakesASellQuote() {
		Activity buy = Screens.open("10001001", "111111", "1-21-37-8");
		tap(buy, "A00001");
		// Tapping the goods must fill code, price, amount and protocol number from the sell quote
		// numbered 900001.
		assertEquals("A00001 5.300 2000 900001", text(buy, R.id.entrust_code_et) + " " + text(buy, R.id.entrust_price_et)
				+ " " + text(buy, R.id.entrust_amount_et) + " " + text(buy, R.id.entrust_protocol_et));
		// The quote's remaining amount (bjsbsl) is read before ordering. Taking 100 must leave it
		// 100 lower, so 2000 would become 1900.
		long left = Long.parseLong(quote("OS", "900001").getInfoByParam("bjsbsl"));
		assertEquals("1B0 5.300 已成", fields(order(buy, "100"), "entrust_prop", "business_price", "status_name"));
		assertEquals(String.valueOf(left - 100), quote("OS", "900001").getInfoByParam("bjsbsl"));
	}

	@Test
	public void aConfirmSellTakesABuyQuoteOfTheHeldGoods() {
		Activity sell = Screens.open("10001001", "111111", "1-21-37-9");
		tap(sell, "A00002");
		// For held goods the tap picks the buy quote 900003 and must also show the holding's
		// available amount.
		assertEquals("900003", text(sell, R.id.entrust_protocol_et));
		assertEquals(String.valueOf(holding("A00002", "enable_amount")), text(sell, R.id.entrust_enable_tv));
		long held = holding("A00002", "current_amount");
		assertEquals("1S0 11.600 已成", fields(order(sell, "100"), "entrust_prop", "business_price", "status_name"));
		assertEquals(held - 100, holding("A00002", "current_amount"));
	}

	@Test
	public void anIntentionToBuyIsReportedAndQuoted() {
		Activity buy = Screens.open("10001001", "111111", "1-21-37-10");
		type(buy, R.id.entrust_code_et, "A00001");
		type(buy, R.id.entrust_price_et, "5.10");
		TablePacket order = order(buy, "100");
		assertEquals("HB0 买入 已报", fields(order, "entrust_prop", "bs_name", "status_name"));
		// An intention to buy becomes a quote of its own, found under the order's entrust number
		// with the typed code, price and amount.
		assertEquals("A00001 5.100 100", fields(quote("HB", order.getInfoByParam("entrust_no")), "stock_code", "bjsbjg",
				"bjsbsl"));
	}

	@Test
	public void anIntentionToSellFreezesTheGoods() {
		Activity sell = Screens.open("10001001", "111111", "1-21-37-11");
		type(sell, R.id.entrust_code_et, "A00002");
		long enable = holding("A00002", "enable_amount");
		assertEquals(String.valueOf(enable), text(sell, R.id.entrust_enable_tv));
		type(sell, R.id.entrust_price_et, "12.10");
		assertEquals("HS0 卖出 已报", fields(order(sell, "100"), "entrust_prop", "bs_name", "status_name"));
		// An intention to sell freezes goods when it is reported, so the available amount must
		// fall by 100.
		assertEquals(enable - 100, holding("A00002", "enable_amount"));
	}

	@Test
	public void aLimitPriceBuyShowsItsCanBuyCount() {
		Activity buy = Screens.open("10001001", "111111", "1-21-37-12");
		type(buy, R.id.entrust_code_et, "A00001");
		type(buy, R.id.entrust_price_et, "5.00");
		// The can-buy count must equal the available balance divided by the typed price 5.00, cut
		// to a whole number. For example, 1234.50 / 5 = 246.9, which gives "246".
		assertEquals(String.valueOf((long) (money("0", "enable_balance") / 5)), text(buy, R.id.entrust_enable_tv));
		assertEquals("OB0 买入 已报", fields(order(buy, "100"), "entrust_prop", "bs_name", "status_name"));
	}

	@Test
	public void aLimitPriceSellOffersTheHeldGoods() {
		Activity sell = Screens.open("10001001", "111111", "1-21-37-13");
		type(sell, R.id.entrust_code_et, "A00002");
		assertEquals(String.valueOf(holding("A00002", "enable_amount")), text(sell, R.id.entrust_enable_tv));
		type(sell, R.id.entrust_price_et, "12.20");
		assertEquals("OS0 卖出 已报", fields(order(sell, "100"), "entrust_prop", "bs_name", "status_name"));
	}
}
