package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanTrade;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The lending jobs (1-21-22-1-*) on the seed account: lending shares of a holding, early end and
 * extension of the seed contracts, the lending's cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {

	/**
	 * The cast holds only for job ids whose screen is an entrust page; the login is the seed
	 * account's.
	 */
	private static WinnerTradeEntrustPage page(String id) {
		return (WinnerTradeEntrustPage) Screens.open("10001001", "111111", id);
	}

	/** Taps the row of the page's list whose field has the value. */
	private static void tap(WinnerTradeEntrustPage page, String field, String value) {
		// The match is made on the page's query packet rather than on the row views, so fields the
		// rows do not display can still be used.
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		TablePacket rows = page.getListTradeQuery();
		for (int i = 0; i < rows.getRowCount(); i++) {
			// getInfoByParam reads the row the packet index points at, so the index is moved
			// before each read.
			rows.setIndex(i);
			if (rows.getInfoByParam(field).equals(value)) {
				// The row view comes from the adapter so the click carries a real view; the packet
				// index serves as both position and id, which ties list rows to packet rows one to
				// one.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				// Settling after the tap lets the form fill from the tapped row before the caller
				// reads its fields.
				Answers.settle();
				return;
			}
		}
		// No row matched; failing here reports the missing value instead of going on with an empty
		// form.
		throw new AssertionError(value + " not listed");
	}

	/** Submits the form, waits for what the confirmation asks, confirms; the answer's message. */
	private static String submit(WinnerTradeEntrustPage page) {
		page.findViewById(R.id.trade_submit).performClick();
		// The first settle brings up the confirmation; after the positive button, the second
		// settle lets the answer dialog become the latest one.
		Answers.settle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		// This latest dialog is the answer, not the confirmation tapped above.
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The server's row of the account's function whose field has the value. */
	private static TablePacket server(int function, String field, String value) {
		TradeQuery query = new TradeQuery(103, function);
		query.setInfoByParam("fund_account", "10001001");
		TablePacket answer = StandInServer.getInstance().handle(query);
		for (int i = 0; i < answer.getRowCount(); i++) {
			answer.setIndex(i);
			// Calling equals on value keeps a row that lacks the field from throwing; the packet
			// is returned with its index on the matching row, so callers read that row at once.
			if (value.equals(answer.getInfoByParam(field))) {
				return answer;
			}
		}
		throw new AssertionError(field + " " + value + " not on the server");
	}

	/**
	 * Reads the holding's enable_amount from function 403; tests compare it before and after an
	 * order.
	 */
	private static long enable(String code) {
		return Long.parseLong(server(403, "stock_code", code).getInfoByParam("enable_amount"));
	}

	@Test
	public void lendingSharesOfAListedHolding() {
		WinnerTradeEntrustPage page = page("1-21-22-1-1");
		tap(page, "stock_code", "000001");
		long enable = enable("000001");
		// Tapping the holding fills the name, the rate and the enable amount from the server.
		assertEquals("平安银行", page.getValue(EntrustField.name));
		assertEquals("1.50", page.getValue(EntrustField.rate));
		assertEquals(String.valueOf(enable), page.getValue(EntrustField.enableamount));
		// Choosing the second term changes the rate from 1.50 to 1.60, and the entrust checked
		// below must carry term 7 with that rate.
		page.getSpinner(EntrustField.date).setSelection(1);
		Answers.settle();
		assertEquals("1.60", page.getValue(EntrustField.rate));
		page.getView(EntrustField.amount).setText("100");
		String message = submit(page);
		assertTrue(message, message.startsWith("委托成功，委托编号："));
		// The entrust number is the text after the full-width colon of the success message.
		TablePacket entrust = server(9055, "entrust_no", message.substring(message.indexOf('：') + 1));
		assertEquals("出借 7 1.60", entrust.getInfoByParam("business_name") + " " + entrust.getInfoByParam("ref_term") + " "
				+ entrust.getInfoByParam("ref_rate"));
		// Lending 100 shares lowers the enable amount by exactly 100, e.g. 1000 becomes 900.
		assertEquals(enable - 100, enable("000001"));
	}

	@Test
	public void earlyEndOfAListedContract() {
		WinnerTradeEntrustPage page = page("1-21-22-1-2");
		tap(page, "compact_id", "LC3002");
		String message = submit(page);
		assertTrue(message, message.startsWith("委托成功，委托编号："));
		TablePacket entrust = server(9055, "entrust_no", message.substring(message.indexOf('：') + 1));
		// The server's entrust must hold the contract, its 200 shares and the end date the page
		// shows.
		assertEquals("提前了结 LC3002 200 " + page.getValue(EntrustField.date), entrust.getInfoByParam("business_name")
				+ " " + entrust.getInfoByParam("compact_id") + " " + entrust.getInfoByParam("entrust_amount")
				+ " " + entrust.getInfoByParam("preend_date"));
	}

	@Test
	public void extensionOfAListedContract() {
		WinnerTradeEntrustPage page = page("1-21-22-1-3");
		tap(page, "compact_id", "LC3001");
		// Tapping the contract fills the amount with its 500 shares; checking the flag sends
		// preend_flag 1.
		assertEquals("500", page.getValue(EntrustField.amount));
		page.getCheckBox(EntrustField.flag).setChecked(true);
		String message = submit(page);
		TablePacket entrust = server(9055, "entrust_no", message.substring(message.indexOf('：') + 1));
		assertEquals("同意展期 500 1 0100100101", entrust.getInfoByParam("business_name") + " "
				+ entrust.getInfoByParam("entrust_amount") + " " + entrust.getInfoByParam("preend_flag")
				+ " " + entrust.getInfoByParam("stock_account"));
	}

	@Test
	public void aLendingIsCancelledFromTheWithdrawListAndItsSharesReleased() {
		// Only logs in; the lending itself is sent as a request, not through the form.
		TradeLogin.home("10001001", "111111");
		long enable = enable("000001");
		// Math.min keeps the lending within the holding, so it cannot be refused as too large.
		long amount = Math.min(100, enable);
		Answers answers = new Answers();
		RefinanceLoanTrade lend = new RefinanceLoanTrade();
		lend.setStockCode("000001");
		lend.setStockAccount("0100100101");
		lend.setExchangeType("2");
		lend.setEntrustAmount(String.valueOf(amount));
		lend.setRefTerm("7");
		RequestSender.send(lend, answers, true);
		// The first answer's body is parsed back as a lending packet to read its entrust number.
		String entrustNo = new RefinanceLoanTrade(answers.next().getMessageBody()).getEntrustNo();
		assertEquals(enable - amount, enable("000001"));
		TradeAbstractListActivity screen = (TradeAbstractListActivity) Screens.open("10001001", "111111",
				"1-21-22-1-4");
		// The lending is found in the withdraw list by its own entrust number, so other lendings
		// in the list do not matter.
		int row = Screens.rows(screen).indexOf(Screens.row(screen, "出借 " + entrustNo + " "));
		ListView list = screen.getTradeListView();
		((SixTradeButtonView) list.getAdapter().getView(row, null, list)).cancelButton.performClick();
		// Confirms the dialog that the row's cancel button opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("已撤", server(9055, "entrust_no", entrustNo).getInfoByParam("status_name"));
		// The cancel releases the shares: the enable amount is back to its value before the
		// lending.
		assertEquals(enable, enable("000001"));
	}

	@Test
	public void lendingMoreThanTheHoldingIsRefusedWithTheServersText() {
		WinnerTradeEntrustPage page = page("1-21-22-1-1");
		tap(page, "stock_code", "000001");
		// One share more than the holding allows; the server refuses and its text shows as a
		// toast.
		page.getView(EntrustField.amount).setText(String.valueOf(enable("000001") + 1));
		page.findViewById(R.id.trade_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("可出借数量不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEarlyEndAfterTheContractsEndIsRefused() {
		WinnerTradeEntrustPage page = page("1-21-22-1-2");
		tap(page, "compact_id", "LC3002");
		// A date far past any contract's end makes the server refuse with its own text.
		page.setValue(EntrustField.date, "29991231");
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("了结日期须在今天与到期日之间", ShadowToast.getTextOfLatestToast());
	}
}
