/*
 * Checks the rules around the stock order screens. Input faults show a toast and open no
 * confirmation, and a price over the up limit is warned of and then refused. A cancelled
 * confirmation adds no entrust, and the server refuses orders short of money or holding.
 * Mismatched new passwords stop on the screen. Screens open logged in on seed accounts, and
 * Orders' static helpers type into fields and answer dialogs; entrusts counts today's entrusts
 * through RequestSender.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.confirm;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.dialog;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.holding;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.press;
import static com.wellebex.winner.application.hsactivity.trade.stock.Orders.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the order screens rest on: input checks, the price limits, the confirmation, refusals. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

	@Test
	public void inputFaultsShowTheScreensMessageAndSendNothing() {
		Activity buy = Screens.open("10001001", "111111", "1-21-4-1");
		// The dialog shown before any click; assertSame later proves the rejected clicks opened no
		// confirmation.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		buy.findViewById(R.id.trade_ok_btn).performClick();
		assertEquals("请输入证券代码", ShadowToast.getTextOfLatestToast());
		// Each click with a field still missing or wrong shows its own toast: first the missing
		// code, then the missing amount, then an amount of 0.
		type(buy, R.id.entrust_code_et, "600000");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		assertEquals("委托数量不能为空", ShadowToast.getTextOfLatestToast());
		type(buy, R.id.entrust_amount_et, "0");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		assertEquals("委托数量输入有误", ShadowToast.getTextOfLatestToast());
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		// An unknown code is reported as soon as it is typed, without a click.
		type(buy, R.id.entrust_code_et, "999999");
		assertEquals("证券代码不存在", ShadowToast.getTextOfLatestToast());
		type(buy, R.id.entrust_code_et, "000001");
		type(buy, R.id.entrust_amount_et, "100");
		((TextView) buy.findViewById(R.id.entrust_code_et)).setText("600000");
		((TextView) buy.findViewById(R.id.entrust_price_et)).setText("10.62");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void priceAboveTheLimitIsWarnedThenRefused() {
		Activity buy = Screens.open("10001001", "111111", "1-21-4-1");
		type(buy, R.id.entrust_code_et, "600000");
		// 12.00 is over the up limit of 600000. The confirmation ends with a warning, and
		// confirming brings the server's out-of-limits refusal as a toast.
		type(buy, R.id.entrust_price_et, "12.00");
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		assertTrue(dialog().endsWith("委托价格高于涨停价，交易可能不会成功"));
		confirm();
		assertEquals("委托价格超出涨跌停范围", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledConfirmationSendsNoOrder() {
		Activity buy = Screens.open("10001001", "111111", "1-21-4-1");
		// Today's entrusts are counted first, so pressing the negative button must leave the count
		// unchanged.
		int before = entrusts();
		type(buy, R.id.entrust_code_et, "600000");
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(before, entrusts());
	}

	@Test
	public void tooLittleMoneyIsRefusedByTheServer() {
		Activity buy = Screens.open("10001002", "222222", "1-21-4-1");
		type(buy, R.id.entrust_code_et, "600519");
		// Account 10001002 shows 0 buyable for 600519, yet the screen still sends 100 shares and
		// the server refuses them for lack of money.
		assertEquals("0", Orders.text(buy, R.id.entrust_enable_tv));
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		assertEquals("可用资金不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sellAboveTheHoldingIsRefusedByTheServer() {
		Activity sell = Screens.open("10001001", "111111", "1-21-4-2");
		type(sell, R.id.entrust_code_et, "000001");
		// One hundred over the sellable amount; the screen sends it and the server refuses it as
		// more than can be sold.
		type(sell, R.id.entrust_amount_et, String.valueOf(holding("000001", "enable_amount") + 100));
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		assertEquals("可卖数量不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordsMustMatch() {
		Activity screen = Screens.open("10001001", "111111", "1-21-2");
		type(screen, R.id.oldpwd, "111111");
		type(screen, R.id.newpwd, "123456");
		type(screen, R.id.checkpwd, "123457");
		// The dialog showing before the click, compared after it to prove no confirmation opened
		// for mismatched passwords.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(R.id.submit_ok_button).performClick();
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static int entrusts() {
		// A fresh Answers collects the reply to today's entrusts; next() takes it and TradeQuery
		// parses its body for the row count.
		Answers answers = new Answers();
		RequestSender.queryTodayEntrust(answers);
		return new TradeQuery(answers.next().getMessageBody()).getRowCount();
	}
}
