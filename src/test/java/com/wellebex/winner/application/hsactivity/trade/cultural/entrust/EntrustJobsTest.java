/*
 * Drives the block order screen, which sends a buy and a sell together, and the investor buy and
 * sell screens. Each test fills fields with tap or type, presses the trade button and confirms. It
 * then checks the orders through entrust(), server() or quote(), and checks frozen goods through
 * holding().
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.entrust;

import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.confirm;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.dialog;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.entrust;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.holding;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.number;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.quote;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.server;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.tap;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.text;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cultural exchange's block and investor order jobs, 1-21-37-14 to 16, on the seed account. */
@RunWith(RobolectricTestRunner.class)
public class EntrustJobsTest {

	@Test
	public void aBlockBuyAndSellGoOutTogether() {
		Activity screen = Screens.open("10001001", "111111", "1-21-37-14");
		tap(screen, "A00002");
		assertEquals("瓷器样本B", text(screen, R.id.entrust_name_tv));
		type(screen, R.id.entrust_price_et, "11.70");
		type(screen, R.id.entrust_amount_et, "100");
		// The block screen has a second set of fields for the sell side, and its available figure
		// must match the holding.
		type(screen, R.id.business_sell_price_et, "11.80");
		type(screen, R.id.business_sell_amount_et, "200");
		assertEquals(String.valueOf(holding("A00002", "enable_amount")), text(screen, R.id.business_sell_enable_tv));
		screen.findViewById(R.id.trade_ok_btn).performClick();
		assertTrue(dialog(), dialog().startsWith("买卖方向: 买入") && dialog().contains("卖出数量: 200"));
		// The available amount is read after the click but before any confirm(), so it is taken
		// before either order goes out.
		long held = holding("A00002", "enable_amount");
		// confirm() runs twice, once for each dialog this screen shows. The sell's 200 must then
		// be frozen, so 500 available becomes 300.
		confirm();
		confirm();
		assertEquals(held - 200, holding("A00002", "enable_amount"));
		TablePacket orders = server(401);
		assertEquals("MS0 200", orders.getInfoByParam("entrust_prop") + " " + orders.getInfoByParam("entrust_amount"));
		// setIndex points the following reads at the second-to-last row. With 6 rows that is index
		// 4, where the 100-unit buy must sit just before the sell row read above.
		orders.setIndex(orders.getRowCount() - 2);
		assertEquals("MB0 100", orders.getInfoByParam("entrust_prop") + " " + orders.getInfoByParam("entrust_amount"));
	}

	@Test
	public void anInvestorBuyIsReported() {
		Activity buy = Screens.open("10001001", "111111", "1-21-37-15");
		type(buy, R.id.entrust_code_et, "A00001");
		type(buy, R.id.entrust_price_et, "5.25");
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		TablePacket order = entrust(number(dialog()));
		assertEquals("TB0 已报", order.getInfoByParam("entrust_prop") + " " + order.getInfoByParam("status_name"));
		// A reported investor buy must also be listed as a quote of type "TB" under its own
		// entrust number.
		assertNotNull(quote("TB", order.getInfoByParam("entrust_no")));
	}

	@Test
	public void anInvestorSellOffersTheHeldGoods() {
		Activity sell = Screens.open("10001001", "111111", "1-21-37-16");
		type(sell, R.id.entrust_code_et, "A00002");
		assertEquals(String.valueOf(holding("A00002", "enable_amount")), text(sell, R.id.entrust_enable_tv));
		type(sell, R.id.entrust_price_et, "11.90");
		type(sell, R.id.entrust_amount_et, "100");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		TablePacket order = entrust(number(dialog()));
		assertEquals("TS0 卖出 已报", order.getInfoByParam("entrust_prop") + " " + order.getInfoByParam("bs_name") + " "
				+ order.getInfoByParam("status_name"));
	}
}
