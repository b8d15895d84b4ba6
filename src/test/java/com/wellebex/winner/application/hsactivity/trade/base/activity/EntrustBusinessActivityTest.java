/*
 * Checks the quick order screen (1-21-4-21): the holdings panel fills, a tap on a five-price level
 * copies its price into the form, and a placed order adds one entrust. A refused order must show
 * the error and leave the amount input enabled. entrusts counts today's entrusts through its own
 * query, so the screen's lists are not used for the count.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static com.wellebex.winner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 快速委托 (1-21-4-21): the order screen with the five prices and the holdings. */
@RunWith(RobolectricTestRunner.class)
public class EntrustBusinessActivityTest {

	@Test
	public void fivePricesFeedTheFormAndTheOrderIsPlaced() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-21");
		assertTrue(((ViewGroup) screen.findViewById(R.id.chicang_view)).getChildCount() > 0);
		int before = entrusts();
		type(screen, R.id.entrust_code_et, "000001");
		ViewGroup levels = (ViewGroup) screen.findViewById(R.id.fiveprice_view);
		// Child 4 of the five-price panel is the level asserted as sell 1; its first two children
		// hold the label and the price.
		ViewGroup sell1 = (ViewGroup) levels.getChildAt(4);
		assertEquals("卖1 12.19", ((TextView) sell1.getChildAt(0)).getText() + " " + ((TextView) sell1.getChildAt(1)).getText());
		// Tapping the level copies its price into the price field.
		sell1.performClick();
		assertEquals("12.19", ((TextView) screen.findViewById(R.id.entrust_price_et)).getText().toString());
		type(screen, R.id.entrust_amount_et, "100");
		screen.findViewById(R.id.trade_ok_btn).performClick();
		Answers.settle();
		assertEquals("委托提交成功！", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(before + 1, entrusts());
	}

	@Test
	public void refusedOrderShowsTheErrorAndFreesTheInput() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-21");
		type(screen, R.id.entrust_code_et, "000001");
		// A price outside the daily limit range is refused, and the amount field stays enabled for
		// another try.
		type(screen, R.id.entrust_price_et, "20.00");
		type(screen, R.id.entrust_amount_et, "100");
		screen.findViewById(R.id.trade_ok_btn).performClick();
		Answers.settle();
		assertEquals("委托价格超出涨跌停范围", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.entrust_amount_et).isEnabled());
	}

	private static int entrusts() {
		Answers answers = new Answers();
		// Sends the today-entrust query with a fresh Answers and counts the rows of the answer it
		// reads next.
		RequestSender.queryTodayEntrust(answers);
		return new TradeQuery(answers.next().getMessageBody()).getRowCount();
	}
}
