/*
 * Drives the over-the-counter pages through Robolectric. On entrust pages
 * (WinnerTradeEntrustPage), fields are set through their EntrustField views and the form is
 * submitted. On withdraw pages (WinnerTradeWithdrawPage), an operation is tapped on one row. order
 * runs the usual path: code, then a settle so the code lookup can answer, then amount, submit, and
 * acceptance of every new dialog until none is left. Its result is the latest toast. Effects are
 * checked by reopening a page or by rereading the row queries after the operation.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The over-the-counter jobs from their registry ids (1-21-36-*): bank products, securities
 * products and services, each ordered, redeemed or cancelled on the generic pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OtcJobsTest {

	/**
	 * The cast fails if the id opens a screen that is not an entrust page.
	 */
	private static WinnerTradeEntrustPage entrust(String account, String password, String id) {
		return (WinnerTradeEntrustPage) Screens.open(account, password, id);
	}

	private static WinnerTradeEntrustPage entrust(String id) {
		return entrust("10001001", "111111", id);
	}

	private static WinnerTradeWithdrawPage withdraw(String account, String password, String id) {
		return (WinnerTradeWithdrawPage) Screens.open(account, password, id);
	}

	/** Types the code and the amount, submits, agrees to the dialogs shown; the last message. */
	private static String order(WinnerTradeEntrustPage page, String code, String amount) {
		// Answers.settle after the code lets the product lookup finish before the amount is typed.
		page.getView(EntrustField.code).setText(code);
		Answers.settle();
		page.getView(EntrustField.amount).setText(amount);
		// The dialog shown before submitting is remembered, so the loop below starts only on a
		// dialog that the submit itself opened.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		page.findViewById(R.id.trade_submit).performClick();
		// Each pass presses the positive button of the newest dialog. The loop stops when no newer
		// dialog appeared or the newest one is closed. A contract dialog followed by a
		// confirmation takes two passes. A page that refuses before any dialog takes none.
		for (AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog(); dialog != before
				&& dialog.isShowing(); dialog = ShadowAlertDialog.getLatestAlertDialog()) {
			before = dialog;
			ok(dialog);
		}
		// If the steps raised no toast, this is whatever toast came before.
		return ShadowToast.getTextOfLatestToast();
	}

	private static void ok(AlertDialog dialog) {
		// The positive button is pressed, then the replies it triggered are settled before the
		// caller goes on.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

	/** Taps the operation of the list's row whose field has the value; the row. */
	private static int operate(WinnerTradeWithdrawPage page, String field, String value) {
		// Rows are compared through getRowQuery(i). The last child of the row view is tapped as
		// the operation, and the dialog it opens is accepted. If no row has the value, an
		// AssertionError names it.
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (value.equals(page.getRowQuery(i).getInfoByParam(field))) {
				ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
				row.getChildAt(row.getChildCount() - 1).performClick();
				ok(ShadowAlertDialog.getLatestAlertDialog());
				return i;
			}
		}
		throw new AssertionError(value + " not listed");
	}

	private static double funds(WinnerTradeEntrustPage page) {
		// Parses the page's shown available funds; a non-numeric value makes parseDouble throw.
		return Double.parseDouble(page.getValue(EntrustField.available_funds));
	}

	@Test
	public void bankSubscription() {
		WinnerTradeEntrustPage page = entrust("1-21-36-3");
		double funds = funds(page);
		assertTrue(order(page, "870001", "10000").startsWith("委托成功，委托号："));
		// A freshly opened page rereads the funds, which must be lower by the 10000 subscribed.
		assertEquals(funds - 10000, funds(entrust("1-21-36-3")), 0.001);
	}

	@Test
	public void bankPurchaseAfterTheElectronicContract() {
		WinnerTradeEntrustPage page = entrust("1-21-36-4");
		assertEquals("申购金额", page.getLabel(EntrustField.amount));
		page.getView(EntrustField.code).setText("870002");
		Answers.settle();
		page.getView(EntrustField.amount).setText("2000");
		page.findViewById(R.id.trade_submit).performClick();
		// The first dialog shows the contract text. Once it is accepted, the confirmation follows
		// and is accepted too.
		AlertDialog contract = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Shadows.shadowOf(contract).getMessage().toString().startsWith("天天理财产品合同"));
		ok(contract);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("委托成功，委托号："));
	}

	@Test
	public void bankRedeemOfTheFirstLot() {
		WinnerTradeEntrustPage page = entrust("1-21-36-5");
		page.getView(EntrustField.code).setText("870003");
		Answers.settle();
		// The shares are read after the code lookup. Clearing and retyping the code below makes
		// the page look them up again, and they must drop by the 1000 redeemed.
		double shares = Double.parseDouble(page.getValue(EntrustField.available_shares));
		assertTrue(order(page, "870003", "1000").startsWith("委托成功，委托号："));
		page.getView(EntrustField.code).setText("");
		page.getView(EntrustField.code).setText("870003");
		Answers.settle();
		assertEquals(shares - 1000, Double.parseDouble(page.getValue(EntrustField.available_shares)), 0.001);
	}

	@Test
	public void bankEarmarkRedeemRedeemsTheWholeLot() {
		WinnerTradeWithdrawPage page = withdraw("10001001", "111111", "1-21-36-6");
		// Lot 700001 is redeemed in full, so its row then shows an enable_amount of "0.00".
		int row = operate(page, "allot_no", "700001");
		assertEquals("赎回委托成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("0.00", page.getRowQuery(row).getInfoByParam("enable_amount"));
	}

	@Test
	public void bankSubscriptionIsListedAndCancelled() {
		order(entrust("1-21-36-3"), "870001", "12000");
		WinnerTradeWithdrawPage page = withdraw("10001001", "111111", "1-21-36-7");
		// The last row is taken to be the subscription just placed; its entrust_balance of
		// 12000.00 confirms that.
		int last = ((ListView) page.findViewById(R.id.trade_list)).getAdapter().getCount() - 1;
		assertEquals("12000.00", page.getRowQuery(last).getInfoByParam("entrust_balance"));
		operate(page, "allot_no", page.getRowQuery(last).getInfoByParam("allot_no"));
		assertEquals("撤单委托成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("已撤", page.getRowQuery(last).getInfoByParam("status_name"));
	}

	@Test
	public void securitiesSubscriptionFromTheProductList() {
		WinnerTradeEntrustPage page = entrust("1-21-36-8");
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		// Clicking the first product row fills the page with that product; its name is checked
		// below.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Answers.settle();
		assertEquals("安心收益1期", page.getValue(EntrustField.name));
		assertTrue(order(page, "860001", "50000").startsWith("委托成功，委托号："));
	}

	@Test
	public void securitiesRedeem() {
		WinnerTradeEntrustPage page = entrust("1-21-36-9");
		assertEquals("赎回份额", page.getLabel(EntrustField.amount));
		assertTrue(order(page, "860002", "10000").startsWith("委托成功，委托号："));
	}

	@Test
	public void serviceOrderOfWholeMonths() {
		WinnerTradeEntrustPage page = entrust("1-21-36-10");
		page.getView(EntrustField.code).setText("850002");
		Answers.settle();
		assertEquals("本产品至少购买3个月,请输入3或3以上整数倍产品单价的金额。", page.getValue(EntrustField.tip));
		page.getView(EntrustField.amount).setText("1200");
		// The page is expected to show an end date four months after today for an order of 1200.
		// CommonUtils.formatDate produces the same format the page uses.
		Calendar end = Calendar.getInstance();
		end.add(Calendar.MONTH, 4);
		page.findViewById(R.id.trade_submit).performClick();
		assertEquals(CommonUtils.formatDate(end), page.getValue(EntrustField.enddate));
		// Two dialogs follow the submit, and both are accepted.
		ok(ShadowAlertDialog.getLatestAlertDialog());
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("委托成功，委托号："));
	}

	@Test
	public void serviceUnsubscribe() {
		// Uses the second account, which holds the service order 700005.
		WinnerTradeWithdrawPage page = withdraw("10001002", "222222", "1-21-36-11");
		operate(page, "original_appno", "700005");
		assertTrue(ShadowToast.showedToast("退订成功！"));
		// Once the unsubscribed order is gone, the list no longer has an adapter.
		assertNull(((ListView) page.findViewById(R.id.trade_list)).getAdapter());
	}

	@Test
	public void serviceWithdraw() {
		TradeLogin.home("10001001", "111111");
		Answers answers = new Answers();
		// The order is made directly through RequestSender, so its allot_no is known before the
		// withdraw list is opened.
		RequestSender.entrustService("850001", "F1", "20300101", "20300201", "100", answers);
		String allotNo = new TablePacket(answers.next().getMessageBody()).getInfoByParam("allot_no");
		WinnerTradeWithdrawPage page = withdraw("10001001", "111111", "1-21-36-12");
		operate(page, "allot_no", allotNo);
		assertTrue(ShadowToast.showedToast("撤销成功！"));
		// After the withdraw, page.response is the reloaded list, and none of its rows may still
		// carry the allot_no.
		TradeQuery open = page.response;
		for (int i = 0; i < open.getRowCount(); i++) {
			open.setIndex(i);
			assertTrue(!allotNo.equals(open.getInfoByParam("allot_no")));
		}
	}

	@Test
	public void aServiceOrderBelowTheLeastMonthsIsRefusedByThePage() {
		WinnerTradeEntrustPage page = entrust("1-21-36-10");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// 600 is refused by the page itself. The returned text is that toast, and the unchanged
		// latest dialog shows that no confirmation was opened.
		assertEquals("请输入3或3以上整数倍产品单价的金额", order(page, "850002", "600"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == before);
	}
}
