/*
 * Exercises the agency plan page (function 1-21-36-13) through one plan's life: register, find it
 * in the list, modify, then cancel. A second test checks that an account without banks is refused.
 * submit fills the form and confirms the first dialog, and pick switches the tab, scans the page's
 * TradeQuery for a serial number and clicks the matching row. The serial number is cut out of the
 * success toast, so every later step depends on that toast's format.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The agency transfer plan (1-21-36-13): a plan is registered, modified and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class BjhgAgencyPageTest {

	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

	/** Fills the form's password, amount (when given) and dates, submits and confirms. */
	private static void submit(BjhgAgencyPage page, String amount) {
		// The password is fixed; a null amount leaves the amount field's current text untouched.
		page.getView(EntrustField.bankpas).setText("123456");
		if (amount != null) {
			page.getView(EntrustField.amount).setText(amount);
		}
		page.getView(EntrustField.begindate).setText("20300101");
		page.getView(EntrustField.enddate).setText("20301231");
		page.submitButton.performClick();
		// Only the first dialog is confirmed here; any dialog it opens in turn, such as the
		// protocol one, is left to the caller.
		ok(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Picks the tab, then the list's row of the plan; the plan's row in the list. */
	private static TradeQuery pick(BjhgAgencyPage page, int tab, String serialNo) {
		RadioGroup tabs = (RadioGroup) page.findViewById(R.id.bjhg_tabs);
		// Checks the tab's radio button by the id of its child at that index, which switches the
		// list shown.
		tabs.check(tabs.getChildAt(tab).getId());
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		TradeQuery plans = page.getListTradeQuery();
		for (int i = 0; i < plans.getRowCount(); i++) {
			// setIndex moves the query's cursor, so the match is returned still pointing at its
			// row and the caller can read that row's fields.
			plans.setIndex(i);
			if (serialNo.equals(plans.getInfoByParam("serial_no"))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return plans;
			}
		}
		// Null means no row on that tab carries the serial number; the cancel step relies on this.
		return null;
	}

	@Test
	public void registerModifyAndCancelAPlan() {
		BjhgAgencyPage page = (BjhgAgencyPage) Screens.open("10001001", "111111", "1-21-36-13");
		assertEquals("工商银行", page.getSpinnerValue(EntrustField.bankno));
		submit(page, "8000");
		AlertDialog protocol = ShadowAlertDialog.getLatestAlertDialog();
		// The protocol's OK button stays disabled until its checkbox is checked.
		assertFalse(protocol.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		((CheckBox) protocol.findViewById(R.id.qly_check)).setChecked(true);
		ok(protocol);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("委托成功，委托序号："));
		// Takes the text after the full-width colon and drops the toast's final character; for a
		// toast ending in "：123X", the serial is "123".
		String serialNo = toast.substring(toast.indexOf('：') + 1, toast.length() - 1);
		assertEquals("8000.00", pick(page, 0, serialNo).getInfoByParam("occur_balance"));

		// Picking the plan on tab 1 puts the form in modify mode, with the submit button
		// relabelled and the end date loaded from the plan.
		pick(page, 1, serialNo);
		assertEquals("修改", page.submitButton.getText().toString());
		assertEquals("20301231", page.getValue(EntrustField.enddate));
		submit(page, "9000");
		assertEquals("9000.00", pick(page, 2, serialNo).getInfoByParam("occur_balance"));

		// After the pick on tab 2, the form holds the modified amount; submitting now cancels the
		// plan, so the next pick returns null.
		assertEquals("9000.00", page.getValue(EntrustField.amount));
		page.submitButton.performClick();
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(null, pick(page, 2, serialNo));
	}

	@Test
	public void anAccountWithoutBanksIsToldSoAndThePageCloses() {
		BjhgAgencyPage page = (BjhgAgencyPage) Screens.open("10001002", "222222", "1-21-36-13");
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您没有银证转账相关银行！请确认", Shadows.shadowOf(none).getMessage().toString());
		// The negative button of the no-bank dialog closes the page.
		none.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Answers.settle();
		assertTrue(page.isFinishing());
	}
}
