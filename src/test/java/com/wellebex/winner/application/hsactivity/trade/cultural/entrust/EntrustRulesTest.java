/*
 * Checks the block order screen's guards: a buy above the shown can-buy count, a client without an
 * account in that market, and a sell amount typed without its price. In each case the screen stops
 * with a toast before any confirmation dialog or server order. The second test logs in with
 * account 10001003 in place of the seed account used by the others.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.entrust;

import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.text;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the block order rests on: the market's account, each side's limit, and a side without its price. */
@RunWith(RobolectricTestRunner.class)
public class EntrustRulesTest {

	@Test
	public void aBuyAboveItsCanBuyCountIsStopped() {
		Activity screen = Screens.open("10001001", "111111", "1-21-37-14");
		type(screen, R.id.entrust_code_et, "A00001");
		type(screen, R.id.entrust_price_et, "5.30");
		// The shown can-buy count plus one is typed, so 300 shown gives 301. Comparing the latest
		// alert dialog shows the screen stops it before confirming.
		type(screen, R.id.entrust_amount_et, String.valueOf(Long.parseLong(text(screen, R.id.entrust_enable_tv)) + 1));
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(R.id.trade_ok_btn).performClick();
		assertEquals("没有那么多可买的数量", ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aClientWithoutTheMarketsAccountIsTold() {
		Activity screen = Screens.open("10001003", "555555", "1-21-37-14");
		assertEquals("没有该市场的股东账号", ShadowToast.getTextOfLatestToast());
		// The screen reports the missing account with a toast but must stay open rather than
		// finish.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void anAmountWithoutItsPriceIsStopped() {
		Activity screen = Screens.open("10001001", "111111", "1-21-37-14");
		type(screen, R.id.entrust_code_et, "A00002");
		// A sell amount with an empty sell price must be stopped by the screen with a toast, with
		// no confirm() needed.
		type(screen, R.id.business_sell_amount_et, "100");
		screen.findViewById(R.id.trade_ok_btn).performClick();
		assertEquals("卖出价格不能为空", ShadowToast.getTextOfLatestToast());
	}
}
