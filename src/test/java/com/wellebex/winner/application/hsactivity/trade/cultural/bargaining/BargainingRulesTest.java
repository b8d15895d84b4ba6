/*
 * Checks the quote-market screens' refusals. The screen stops a missing protocol number before any
 * confirmation dialog. The server refuses an amount above the quote's. A confirmation dialog warns
 * of a price above the up limit. The tests tell the screen's own checks from the server's by
 * whether confirm() had to run first, and by comparing the latest alert dialog before and after a
 * click.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.confirm;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.dialog;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.tap;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the quote-market jobs rest on: the protocol number, the quote's amount, the limits. */
@RunWith(RobolectricTestRunner.class)
public class BargainingRulesTest {

	@Test
	public void aConfirmBuyNeedsTheProtocolNumber() {
		Activity buy = Screens.open("10001001", "111111", "1-21-37-8");
		tap(buy, "A00001");
		// Clearing the protocol number after the tap filled it leaves every other field valid, so
		// the empty protocol is the only thing wrong.
		type(buy, R.id.entrust_protocol_et, "");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		buy.findViewById(R.id.trade_ok_btn).performClick();
		assertEquals("协议编号不能为空", ShadowToast.getTextOfLatestToast());
		// The latest alert dialog is unchanged, which shows the empty protocol is caught before
		// any confirmation dialog is built.
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void takingMoreThanTheQuoteIsRefused() {
		Activity buy = Screens.open("10001001", "111111", "1-21-37-8");
		tap(buy, "A00002");
		type(buy, R.id.entrust_amount_et, "100000");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		// Here the refusal toast is only checked after confirm(), so the too-large amount passes
		// the screen and is turned down by the server.
		confirm();
		assertEquals("委托数量超出报价数量", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPriceAboveTheUpLimitIsWarnedOf() {
		Activity buy = Screens.open("10001001", "111111", "1-21-37-12");
		type(buy, R.id.entrust_code_et, "A00001");
		type(buy, R.id.entrust_price_et, "5.90");
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		// No confirm() here: the warning must be the ending of the confirmation dialog's text,
		// shown before the order goes out.
		assertTrue(dialog(), dialog().endsWith("委托价格高于涨停价，交易可能不会成功"));
	}
}
