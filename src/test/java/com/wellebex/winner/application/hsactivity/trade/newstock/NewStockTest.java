/*
 * Drives the reservation screens (entry, query, cancel) and the delivery screens (apply, list with
 * cancel) under Robolectric. Each test opens a screen as account 10001001 through Screens.open,
 * acts on its widgets and confirms its dialogs, then calls Answers.settle so the server replies
 * reach the page before anything is asserted. Results are checked on the page and also directly on
 * StandInServer through server, which sends one TradeQuery and scans the reply from its last row
 * back; reservation and enableAmount narrow server to one function and field. Delivery tests read
 * the deliverable amount before acting and assert the difference, not a fixed total.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** Reservations (apply, query, cancel) and delivery applications (apply, query and cancel). */
@RunWith(RobolectricTestRunner.class)
public class NewStockTest {

	@Test
	public void aReservationIsAppliedForFromTheProductList() {
		// The entry screen loads its product list on opening; the header text shows that the
		// list's first column holds code and name.
		WinnerYuyueEntrustPage page = (WinnerYuyueEntrustPage) Screens.open("10001001", "111111", "1-21-1-1");
		assertEquals("产品代码\n产品名称", page.listTitle1.getText().toString());
		// Tapping product 880101 fills its name and its start quantity of 100 from that row; the
		// quantity of 300 typed next is above that start.
		tap(page.listView, "880101");
		assertEquals("生肖邮票", page.productNameEt.getText().toString());
		assertEquals("100", page.beginNumberEt.getText().toString());
		page.applyNumberEt.setText("300");
		String applyNo = apply(page);
		// reservation finds the application by its number on the server, so the quantity is proven
		// to have reached it; apply_type "0" is what a new application holds, and the cancel test
		// expects "7" after cancelling.
		assertEquals("300", reservation(applyNo).getInfoByParam("apply_count"));
		assertEquals("0", reservation(applyNo).getInfoByParam("apply_type"));
	}

	@Test
	public void aQuantityBelowTheStartAmountShowsThePagesMessage() {
		WinnerYuyueEntrustPage page = (WinnerYuyueEntrustPage) Screens.open("10001001", "111111", "1-21-1-1");
		tap(page.listView, "880102");
		page.applyNumberEt.setText("9");
		// Keeping the latest dialog from before the click proves no confirmation opened: quantity
		// 9 is refused by the page with a toast before it asks.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		page.findViewById(R.id.btn_apply_money).performClick();
		assertEquals("申请数量需大于或等于起始数量！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theServerRefusesAProductWhoseReservationEnded() {
		WinnerYuyueEntrustPage page = (WinnerYuyueEntrustPage) Screens.open("10001001", "111111", "1-21-1-1");
		tap(page.listView, "880103");
		page.applyNumberEt.setText("1");
		page.findViewById(R.id.btn_apply_money).performClick();
		// Quantity 1 passes the page's check, so the confirmation opens; the refusal comes only in
		// the server's reply, shown as a toast once settle delivers it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("不在预约期内", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theQueryShowsTheReservationsOfTheRangeAndARowsDetails() {
		WinnerYuyueQueryPage page = (WinnerYuyueQueryPage) Screens.open("10001001", "111111", "1-21-1-2");
		// Row 5001 is listed as soon as the page opens, from the server's data in the default date
		// range.
		assertNotNull(row(page.listView, "5001"));
		WinnerYuyueEntrustPage apply = (WinnerYuyueEntrustPage) Screens.open("10001001", "111111", "1-21-1-1");
		tap(apply.listView, "880102");
		apply.applyNumberEt.setText("20");
		String applyNo = apply(apply);
		// The page does not show the new application yet; it appears only after a new search with
		// the end date set to today by day(0).
		assertNull(row(page.listView, applyNo));
		page.endDateEt.setText(day(0));
		page.findViewById(R.id.search_btn).performClick();
		Answers.settle();
		// Tapping the new row opens the detail popup with its product, its pending status and a
		// more button in the popup's content.
		tap(page.listView, applyNo);
		assertTrue(page.detailPopup.isShowing());
		assertEquals("纪念银币", page.productNameText.getText().toString());
		assertEquals("待审核", page.applyTypeText.getText().toString());
		assertNotNull(page.popupWindow.getContentView().findViewById(R.id.trade_more_button));
	}

	@Test
	public void endBeforeStartIsNotQueried() {
		WinnerYuyueQueryPage page = (WinnerYuyueQueryPage) Screens.open("10001001", "111111", "1-21-1-2");
		// Start yesterday and end two days ago: the page refuses the range with a toast before
		// sending any query.
		page.startDateEt.setText(day(-1));
		page.endDateEt.setText(day(-2));
		page.findViewById(R.id.search_btn).performClick();
		assertEquals("截止时间不能早于起始时间！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPendingReservationIsCancelledAndLeavesTheList() {
		WinnerYuyueEntrustPage apply = (WinnerYuyueEntrustPage) Screens.open("10001001", "111111", "1-21-1-1");
		tap(apply.listView, "880101");
		apply.applyNumberEt.setText("100");
		// A fresh application gives the cancel page a pending row to work on.
		String applyNo = apply(apply);
		WinnerYuyueCancelPage page = (WinnerYuyueCancelPage) Screens.open("10001001", "111111", "1-21-1-3");
		// The cancel list leaves out 5000, while the new pending application can be tapped and
		// shows its status in applyStatusEdit.
		assertNull(row(page.listView, "5000"));
		tap(page.listView, applyNo);
		assertEquals("待审核", page.applyStatusEdit.getText().toString());
		page.findViewById(R.id.btn_apply_cancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Shadows.shadowOf(done).getMessage().toString().startsWith("取消托管申请成功！申请编号为："));
		// Once cancelled, the server holds apply_type "7" for the application.
		assertEquals("7", reservation(applyNo).getInfoByParam("apply_type"));
		// Dismissing the result dialog makes the page reload its list, after which the cancelled
		// application is no longer in it.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertNull(row(page.listView, applyNo));
	}

	@Test
	public void aDeliveryIsAppliedForFromTheHolding() {
		WinnerJiaoGeSqPage page = (WinnerJiaoGeSqPage) Screens.open("10001001", "111111", "1-21-47-1");
		// Read before acting so the check is relative: with 500 deliverable, a delivery of 50 must
		// leave 450.
		long enable = enableAmount();
		page.productCodeEdit.setText("880101");
		// Typing the code makes the page query the holding; settle lets the reply fill chiCangText
		// with the deliverable amount.
		Answers.settle();
		assertEquals(String.valueOf(enable), page.chiCangText.getText().toString());
		page.jiaoGeNumEdit.setText("50");
		page.findViewById(R.id.btn_jiaoge_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("交割申请提交成功!", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(enable - 50, enableAmount());
	}

	@Test
	public void addressesAreTheRowsAndMailFollowsTheRadio() {
		WinnerJiaoGeSqPage page = (WinnerJiaoGeSqPage) Screens.open("10001001", "111111", "1-21-47-1");
		// The address spinner has two rows; before the mail radio is checked the page keeps the
		// first address and exchange type "O1".
		assertEquals(2, ((Spinner) page.findViewById(R.id.youji_address)).getAdapter().getCount());
		assertEquals("武汉市洪山区文化产权交易所交割库", page.pickingAddress);
		assertEquals("O1", page.exchangeType);
		((RadioButton) page.findViewById(R.id.youji_radioBtn)).setChecked(true);
		// Checking the mail radio clears the exchange type.
		assertEquals("", page.exchangeType);
		page.productCodeEdit.setText("880101");
		page.jiaoGeNumEdit.setText("10");
		page.findViewById(R.id.btn_jiaoge_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		// server scans from the last row, so among applications with the page's delivery date it
		// returns the last one, here the one just submitted, with picking type "1" and the address
		// chosen.
		TablePacket applies = server(307, "picking_date", page.jiaoGeDateEdit.getText().toString());
		assertEquals("1", applies.getInfoByParam("picking_type"));
		assertEquals("武汉市洪山区文化产权交易所交割库", applies.getInfoByParam("picking_address"));
	}

	@Test
	public void moreThanTheDeliverableHoldingIsRefused() {
		WinnerJiaoGeSqPage page = (WinnerJiaoGeSqPage) Screens.open("10001001", "111111", "1-21-47-1");
		page.productCodeEdit.setText("880101");
		// One over the deliverable amount passes the page and is refused in the server's reply,
		// shown as a toast.
		page.jiaoGeNumEdit.setText(String.valueOf(enableAmount() + 1));
		page.findViewById(R.id.btn_jiaoge_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("交割数量超出可交割头寸", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDeliveryApplicationIsListedAndCancelled() {
		WinnerJiaoGeSqPage apply = (WinnerJiaoGeSqPage) Screens.open("10001001", "111111", "1-21-47-1");
		apply.productCodeEdit.setText("880101");
		apply.jiaoGeNumEdit.setText("30");
		apply.findViewById(R.id.btn_jiaoge_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		// Read after applying and before cancelling, so the cancel must give exactly the 30 back.
		long enable = enableAmount();
		STJiaoGeApplyQuery page = (STJiaoGeApplyQuery) Screens.open("10001001", "111111", "1-21-47-2");
		// The new application's row is found by its name, code, amount and date text, and its
		// index is kept for the adapter view and the final check.
		int row = Screens.rows(page).indexOf(Screens.row(page, "生肖邮票 880101 30 " + apply.jiaoGeDateEdit.getText() + " "));
		assertTrue(Screens.rows(page).get(row).endsWith("已申请 撤单"));
		// A row of 7001 that is already delivered is listed too.
		assertNotNull(Screens.row(page, "7001 已交割"));
		ListView list = page.getTradeListView();
		((SixTradeButtonView) list.getAdapter().getView(row, null, list)).cancelButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("撤单委托提交成功！", Shadows.shadowOf(done).getMessage().toString());
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		// The same index now reads as cancelled and the server's deliverable amount is up by 30
		// again.
		assertTrue(Screens.rows(page).get(row).contains("已撤单"));
		assertEquals(enable + 30, enableAmount());
	}

	/** Asks and confirms the page's application; returns the number the result dialog shows. */
	private static String apply(WinnerYuyueEntrustPage page) {
		// Clicks apply, confirms, and after settle reads the result dialog; the message is the
		// assertion text so a failure shows what came back.
		page.findViewById(R.id.btn_apply_money).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		String message = Shadows.shadowOf(result).getMessage().toString();
		assertTrue(message, message.startsWith("申请成功！申请编号为："));
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		// Dismissing the result clears the quantity field, ready for the next application.
		assertEquals("", page.applyNumberEt.getText().toString());
		// Returns what follows the prefix: a message ending in "：123" gives "123".
		return message.substring("申请成功！申请编号为：".length());
	}

	/** Taps the list's row whose texts contain the text. */
	@SuppressWarnings("unchecked")
	private static void tap(ListView list, String text) {
		// Adapter items are maps of a row's fields; the first row holding the text as a value is
		// clicked with its position as both position and id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Map<String, Object>) list.getAdapter().getItem(i)).containsValue(text)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		// A text no row holds fails the test here instead of clicking nothing.
		throw new AssertionError(text + " not listed");
	}

	/** The list's row holding the text as one of its values, or null. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> row(ListView list, String text) {
		// Before the page's first reply the list has no adapter, and row then returns null instead
		// of failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Map<String, Object> row = (Map<String, Object>) list.getAdapter().getItem(i);
			if (row.containsValue(text)) {
				return row;
			}
		}
		return null;
	}

	private static TablePacket reservation(String applyNo) {
		// Looks up the application of the number in the server's reply to function 28607.
		return server(28607, "apply_no", applyNo);
	}

	/** What the server holds deliverable of 880101 (13008). */
	private static long enableAmount() {
		// enable_amount is read from the last row of 880101 in function 13008's reply and parsed
		// as a whole number.
		return Long.parseLong(server(13008, "stock_code", "880101").getInfoByParam("enable_amount"));
	}

	/** The server's answer to 10001001's query of the function, at the last row whose field has the value. */
	private static TablePacket server(int function, String field, String value) {
		// Every query goes to function number 103 for account 10001001; only the function number
		// changes between callers.
		TradeQuery query = new TradeQuery(103, function);
		query.setInfoByParam("fund_account", "10001001");
		TablePacket answer = StandInServer.getInstance().handle(query);
		// Scanning from the last row makes the last match win; the packet is left at that row, so
		// callers read its fields with getInfoByParam.
		for (int i = answer.getRowCount() - 1; i >= 0; i--) {
			answer.setIndex(i);
			if (value.equals(answer.getInfoByParam(field))) {
				return answer;
			}
		}
		// A value with no row fails the test with the field and value named.
		throw new AssertionError(field + " " + value + " not on the server");
	}

	private static String day(int days) {
		// Today moved by the given days, so -1 is yesterday; Calendar.add carries across month
		// ends before CommonUtils.formatDate formats it.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return CommonUtils.formatDate(day);
	}
}
