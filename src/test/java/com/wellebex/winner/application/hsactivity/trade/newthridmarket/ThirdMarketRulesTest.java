/*
 * Checks the third market forms behind screens 1-21-30-2, -5, -6 and -7: picking a quote for a
 * confirm buy, and the checks made before and after the confirmation. Static helpers reached
 * through ThirdMarket type into fields, read them and confirm dialogs. Refusals are read from the
 * latest toast, and assertSame on the latest dialog proves a form stopped before asking.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.confirm;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.text;
import static com.wellebex.winner.application.hsactivity.trade.newthridmarket.ThirdMarket.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the third market jobs rest on: the quote a confirmation names, the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ThirdMarketRulesTest {

	@Test
	public void confirmBuyOffersTheSellQuotesAndTheServerHoldsTheOrderToTheChosenOne() {
		Activity confirm = Screens.open("10001001", "111111", "1-21-30-5");
		// The quote query opens a list dialog after settle; every quote offered carries price
		// 8.200 or 5.500, and sell keeps the index of the one ending in seat 002003.
		confirm.findViewById(R.id.quote_query_bt).performClick();
		Answers.settle();
		AlertDialog quotes = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = quotes.getListView();
		int sell = -1;
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			String item = items.getAdapter().getItem(i).toString();
			assertTrue(item, item.contains(" 8.200 ") || item.contains(" 5.500 "));
			sell = item.endsWith(" 002003") ? i : sell;
		}
		// Clicking that quote fills code, price, opposing seat and agreement number from it.
		Shadows.shadowOf(quotes).clickOnItem(sell);
		Answers.settle();
		assertEquals("430003 5.500 002003 600003", text(confirm, R.id.stockcode_et) + " " + text(confirm, R.id.price_et)
				+ " " + text(confirm, R.id.duifangxiwei_et) + " " + text(confirm, R.id.agreementno_et));
		// Price 5.45 against the quote's 5.50 is refused after confirming; then 9000 at the right
		// price is refused as more than the quote holds.
		type(confirm, R.id.price_et, "5.45");
		type(confirm, R.id.number_et, "1000");
		confirm.findViewById(R.id.submit_button).performClick();
		confirm();
		assertEquals("委托价格与报价不符", ShadowToast.getTextOfLatestToast());
		type(confirm, R.id.price_et, "5.50");
		type(confirm, R.id.number_et, "9000");
		confirm.findViewById(R.id.submit_button).performClick();
		confirm();
		assertEquals("委托数量超过报价数量", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmSellFromTheTradeHomeWantsAQuote() {
		Activity confirm = Screens.open("10001001", "111111", "1-21-30-6");
		assertEquals("可卖数量", text(confirm, R.id.kemainame_tv));
		type(confirm, R.id.stockcode_et, "430003");
		type(confirm, R.id.price_et, "5.40");
		type(confirm, R.id.number_et, "1000");
		// Without a chosen quote the sell form refuses with a toast and opens no confirmation.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		confirm.findViewById(R.id.submit_button).performClick();
		assertEquals("请选择报价", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void transferChecksThePriceAndTheOpposingAccountBeforeAsking() {
		Activity transfer = Screens.open("10001001", "111111", "1-21-30-7");
		type(transfer, R.id.stockcode_et, "430002");
		// Price 0 is refused first; with 8.00, opposing account 0900100101 is refused as the
		// user's own account, and neither attempt opens a dialog.
		type(transfer, R.id.price_et, "0");
		type(transfer, R.id.number_et, "1000");
		type(transfer, R.id.agreementno_et, "700124");
		type(transfer, R.id.duifangxiwei_et, "002009");
		type(transfer, R.id.duifangstockaccount_et, "0900999999");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		transfer.findViewById(R.id.submit_button).performClick();
		assertEquals("委托价格不能为0", ShadowToast.getTextOfLatestToast());
		type(transfer, R.id.price_et, "8.00");
		type(transfer, R.id.duifangstockaccount_et, "0900100101");
		transfer.findViewById(R.id.submit_button).performClick();
		assertEquals("对方股东账号不能与您的股东账号相同", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aSellBeyondTheHoldingIsRefused() {
		Activity sell = Screens.open("10001001", "111111", "1-21-30-2");
		type(sell, R.id.entrust_code_et, "430003");
		type(sell, R.id.entrust_price_et, "5.60");
		// 900000 is more than the holding of 430003, so the sell is refused after confirming.
		type(sell, R.id.entrust_amount_et, "900000");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		assertEquals("可卖数量不足", ShadowToast.getTextOfLatestToast());
	}
}
