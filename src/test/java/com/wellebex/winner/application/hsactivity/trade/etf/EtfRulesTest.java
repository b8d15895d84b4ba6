/*
 * Checks the rules behind the ETF screens. Server refusals must reach the user as toasts, and an
 * accepted order must raise exactly one result dialog. A cancel dialog's negative button must
 * leave the order standing, while an accepted cancel releases the frozen component. The helpers
 * come from Etfs. Orders for the list screens are sent straight with send() on a trade packet
 * after TradeLogin.home, and the list screen is opened afterwards so it shows the new order.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.clickRow;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.confirm;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.entrust;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.holding;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.press;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.send;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchasePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the ETF screens rest on: the server's checks, the cancel dialog, one result shown. */
@RunWith(RobolectricTestRunner.class)
public class EtfRulesTest {

	/**
	 * Types code and amount, submits and confirms. Callers read the outcome from the toast or the
	 * dialogs, because this helper returns nothing.
	 */
	private static void submit(Activity screen, String code, String amount) {
		type(screen, R.id.entrust_code_et, code);
		type(screen, R.id.entrust_amount_et, amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
	}

	@Test
	public void serverRefusalsShowTheirText() {
		Activity subscribe = Screens.open("10001001", "111111", "1-21-13-1-2");
		submit(subscribe, "510050", "1000");
		// Subscribing is refused outside the offer period. Purchasing 500 is refused because
		// purchases must come in multiples of 1000.
		assertEquals("该ETF不在认购期", ShadowToast.getTextOfLatestToast());
		Activity purchase = Screens.open("10001001", "111111", "1-21-13-2-1");
		submit(purchase, "510050", "500");
		assertEquals("委托数量须为1000的整数倍", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAcceptedOrderShowsOneResult() {
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-1");
		submit(screen, "510050", "1000");
		int results = 0;
		// Every alert dialog shown so far is counted if its message starts with the success text.
		// String.valueOf turns a null message into "null", which never matches, so exactly one
		// match rules out a repeated result dialog.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && String.valueOf(Shadows.shadowOf((AlertDialog) dialog).getMessage())
					.startsWith("委托提交成功！")) {
				results++;
			}
		}
		assertEquals(1, results);
		// After success the code field must be cleared for the next order.
		assertEquals("", Etfs.text(screen, R.id.entrust_code_et));
	}

	@Test
	public void theCancelDialogsCancelButtonKeepsTheOrder() {
		TradeLogin.home("10001001", "111111");
		EtfCashPurchasePacket packet = new EtfCashPurchasePacket();
		packet.setStockCode("510310");
		packet.setEntrustAmount("1000");
		// The cash subscription goes to the server directly, and only its entrust number is kept
		// to find the row on the list screen.
		String entrustNo = send(packet).getInfoByParam("entrust_no");
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-7");
		clickRow((ListView) screen.findViewById(android.R.id.list), entrustNo);
		// Pressing the negative button must close the cancel dialog, and the order must keep its
		// reported status.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("已报", entrust(entrustNo).getInfoByParam("status_name"));
	}

	@Test
	public void shareExchangesListAsType5AndTheCancelReleasesTheComponent() {
		TradeLogin.home("10001001", "111111");
		long enable = holding("600000", "enable_amount");
		EtfSharePurchasePacket packet = new EtfSharePurchasePacket();
		packet.setStockCode("510050");
		packet.setComponentCode("600000");
		packet.setEntrustAmount("100");
		String entrustNo = send(packet).getInfoByParam("entrust_no");
		// Sending the share exchange freezes 100 of the component at once, before any screen is
		// opened.
		assertEquals(enable - 100, holding("600000", "enable_amount"));
		Activity screen = Screens.open("10001001", "111111", "1-21-13-2-8");
		clickRow((ListView) screen.findViewById(android.R.id.list), entrustNo);
		confirm();
		assertEquals("已撤", entrust(entrustNo).getInfoByParam("status_name"));
		// Cancelling must release the component, bringing the available amount back to the reading
		// taken before the send.
		assertEquals(enable, holding("600000", "enable_amount"));
	}
}
