package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The carbon exchange's screens (1-21-38-*) on the seed carbon account 10001003.
 */
@RunWith(RobolectricTestRunner.class)
public class CarbonScreensTest {

	private static WinnerTradeEntrustPage open(String id) {
		return (WinnerTradeEntrustPage) Screens.open("10001003", "555555", id);
	}

	private static String dialogMessage() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void select(WinnerTradeEntrustPage page, EntrustField field, int position) {
		page.getSpinner(field).setSelection(position);
		Answers.settle();
	}

	/** The original units of 100001 that can go out, as the transfer page shows them. */
	private static long canGoOut(WinnerTradeEntrustPage page) {
		select(page, EntrustField.changeDirection, 2);
		page.getView(EntrustField.code).setText("100001");
		Answers.settle();
		return Long.parseLong(page.getValue(EntrustField.enableTurnAmount));
	}

	@Test
	public void aTransferInRaisesTheHolding() {
		WinnerTradeEntrustPage page = open("1-21-38-7");
		long before = canGoOut(page);
		select(page, EntrustField.changeDirection, 0);
		page.getView(EntrustField.amount).setText("500");
		page.getView(EntrustField.tradepassword).setText("555555");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("转换成功！", dialogMessage());
		assertEquals(before + 500, canGoOut(page));
	}

	@Test
	public void clientDataLoadsAndChanges() {
		WinnerTradeEntrustPage page = open("1-21-38-5");
		assertEquals("赵六", page.getValue(EntrustField.name));
		assertEquals("身份证", page.getValue(EntrustField.IdKind));
		page.getView(EntrustField.mobilePhone).setText("13911112222");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("修改成功!", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("13911112222", page.getValue(EntrustField.mobilePhone));
	}
}
