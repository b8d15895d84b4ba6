/*
 * Runs each fund screen through a whole job and checks what the screen shows against fresh server
 * queries made through Etfs.send, money and row. The jobs are a subscription that lowers the
 * enable balance and is cancelled back, an unknown code, an account opening with the client's
 * card, the agreement signing, the month's history and the reserve cash. Screens open by registry
 * id with a seed account's login, and dialogs are read and accepted through Etfs.dialog and
 * confirm.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.clickRow;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.confirm;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.dialog;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.money;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.number;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.row;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.send;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.text;
import static com.wellebex.winner.application.hsactivity.trade.etf.Etfs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the fund screens, each from its registry id on a seed account. */
@RunWith(RobolectricTestRunner.class)
public class FundScreensTest {

	@Test
	public void fundOrderIsAcceptedAndCancelled() {
		Activity screen = Screens.open("10001001", "111111", "1-21-15-3");
		// The balance is read before ordering so the later checks go by difference: 50000 before
		// should read 48000 after the 2000 subscription and 50000 again once it is cancelled, with
		// a 0.001 delta for double rounding.
		double enable = money("enable_balance");
		type(screen, R.id.fund_code, "000011");
		assertEquals("盛世成长混合 1.2340 1000", text(screen, R.id.fund_name) + " " + text(screen, R.id.fund_nav) + " "
				+ text(screen, R.id.fundMinInputTV));
		// Position 1 of the bonus spinner's adapter must hold the cash-dividend choice.
		assertEquals("现金分红", ((Spinner) screen.findViewById(R.id.fund_bonus)).getAdapter().getItem(1));
		((Spinner) screen.findViewById(R.id.fund_kind)).setSelection(1);
		type(screen, R.id.fund_amount, "2000");
		screen.findViewById(R.id.fund_ok_button).performClick();
		assertTrue(dialog().contains("业务类别：申购"));
		confirm();
		// The result dialog ends with the allot number after its last full-width colon; number()
		// cuts it out so the list row and the cancel can find this order.
		String allotNo = number(dialog());
		assertEquals(enable - 2000, money("enable_balance"), 0.001);
		ListView list = (ListView) screen.findViewById(R.id.fund_entrust_list);
		assertTrue(Screens.rows(list).toString().contains("盛世成长混合 申购 2000.00  " + allotNo + " 已报 撤单"));
		// Cancels through the row showing this allot number, and confirm accepts the prompt; the
		// row's cancelled status and the restored balance then show the cancel reached the server.
		clickRow(list, allotNo);
		confirm();
		assertEquals("基金撤单成功！", dialog());
		assertTrue(Screens.rows(list).toString().contains(allotNo + " 已撤"));
		assertEquals(enable, money("enable_balance"), 0.001);
	}

	@Test
	public void unknownFundCodeShowsTheMessage() {
		Activity screen = Screens.open("10001001", "111111", "1-21-15-3");
		type(screen, R.id.fund_code, "999999");
		assertEquals("没有该基金", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, R.id.fund_name));
	}

	@Test
	public void accountIsOpenedWithTheClientsCard() {
		Activity screen = Screens.open("10001002", "222222", "1-21-15-1");
		// Nothing is typed before these checks, so the card number and card type must come
		// prefilled for account 10001002.
		assertEquals("军字第2016001号", text(screen, R.id.account_open_card_no));
		assertEquals("解放军文职干部证", ((Spinner) screen.findViewById(R.id.account_open_card_type)).getSelectedItem());
		screen.findViewById(R.id.ok_btn).performClick();
		assertTrue(dialog().contains("证件类别:解放军文职干部证\n证件号码:军字第2016001号"));
		confirm();
		assertTrue(dialog().startsWith("开户申请提交成功！ 基金账号：99"));
		// The new account number is taken after the last full-width colon of the success dialog
		// and must appear under fund_account_no in the 7406 answer.
		assertNotNull(row(send(new TradeQuery(103, 7406)), "fund_account_no", number(dialog())));
	}

	@Test
	public void agreementIsSigned() {
		// The static flag is set before the screen opens so it starts unsigned; the submit button
		// stays disabled until the check box is clicked.
		FundEtcContractAgreementSignActivity.notSigned = true;
		Activity screen = Screens.open("10001001", "111111", "1-21-15-2");
		assertEquals("未签署", text(screen, R.id.agreement_status));
		assertFalse(screen.findViewById(R.id.agreement_submit).isEnabled());
		screen.findViewById(R.id.agreement_check).performClick();
		screen.findViewById(R.id.agreement_submit).performClick();
		Answers.settle();
		assertEquals("约定书签署成功！", dialog());
		assertEquals("已签署", text(screen, R.id.agreement_status));
		// After signing, the 415 answer's client_rights must contain e, tying the screen's status
		// to the account's stored rights.
		assertTrue(send(new TradeQuery(103, 415)).getInfoByParam("client_rights").contains("e"));
	}

	@Test
	public void historyListsTheMonthsFundOrders() {
		Activity screen = Screens.open("10001001", "111111", "1-21-15-4");
		// A confirmed 10000.00 subscription must be listed, while no row may pair a redemption
		// with the confirmed status.
		assertNotNull(Screens.row(screen, "盛世成长混合", "申购", "10000.00", "已确认"));
		assertNull(Screens.row(screen, "赎回", "已确认"));
	}

	@Test
	public void reserveCashIsShownAndChanged() {
		Activity screen = Screens.open("10001001", "111111", "1-21-15-5");
		// The shown reserve must equal the 7477 answer's ofcash_balance text exactly, so the
		// number's formatting is compared too.
		assertEquals(send(new TradeQuery(103, 7477)).getInfoByParam("ofcash_balance"), text(screen, R.id.current_money_edit));
		type(screen, R.id.modify_edit, "3000.5");
		screen.findViewById(R.id.ok_btn).performClick();
		Answers.settle();
		assertEquals("预留资金设置成功", ShadowToast.getTextOfLatestToast());
		// The typed 3000.5 is shown back as 3000.50, and the input field is emptied after success.
		assertEquals("3000.50", text(screen, R.id.current_money_edit));
		assertEquals("", text(screen, R.id.modify_edit));
	}
}
