/*
 * Each test drives one cultural-exchange job on account 10001001 through its screen, then checks
 * the outcome both on the screen and in a server query. Helpers imported from Cultural do the
 * shared work. One group types into form fields, presses the trade or submit button and calls
 * confirm(). Another, such as entrust, holding, money, server and row, reads back an order, a
 * holding, a balance or a query row. Most tests read a holding or balance first, act, then compare
 * against that snapshot. The tests therefore assume nothing else changes those values in between.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.confirm;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.dialog;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.entrust;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.holding;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.money;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.number;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.row;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.server;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.tap;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.text;
import static com.wellebex.winner.application.hsactivity.trade.cultural.Cultural.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The cultural exchange's jobs from the trade home (1-21-37-*) on the seed cultural account. */
@RunWith(RobolectricTestRunner.class)
public class CulturalJobsTest {

	/**
	 * A plain buy: typing the code must fill the name before price and amount are entered. The
	 * order number is then parsed out of the success dialog and used to fetch the order's entrust
	 * row.
	 */
	@Test
	public void aCulturalBuyIsAcceptedWithItsNumber() {
		Activity buy = Screens.open("10001001", "111111", "1-21-37-1");
		type(buy, R.id.entrust_code_et, "A00001");
		assertEquals("书画样本A", text(buy, R.id.entrust_name_tv));
		type(buy, R.id.entrust_price_et, "5.40");
		type(buy, R.id.entrust_amount_et, "100");
		buy.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		assertTrue(dialog(), dialog().startsWith("委托提交成功！ 委托号："));
		// The three fields are joined with single spaces so that one assertion covers the order's
		// property, its side and its status.
		TablePacket order = entrust(number(dialog()));
		assertEquals("0B0 买入 已成", order.getInfoByParam("entrust_prop") + " " + order.getInfoByParam("bs_name") + " "
				+ order.getInfoByParam("status_name"));
	}

	/**
	 * The current amount is read before the sell, so the final check expects exactly that figure
	 * less the 100 sold. For example, 500 held should leave 400.
	 */
	@Test
	public void aCulturalSellOffersTheHeldGoodsAndSells() {
		Activity sell = Screens.open("10001001", "111111", "1-21-37-2");
		long held = holding("A00002", "current_amount");
		// Tapping the holding row, rather than typing, must fill the code and the available amount
		// from that holding.
		tap(sell, "A00002");
		assertEquals("A00002", text(sell, R.id.entrust_code_et));
		assertEquals(String.valueOf(holding("A00002", "enable_amount")), text(sell, R.id.entrust_enable_tv));
		type(sell, R.id.entrust_price_et, "11.50");
		type(sell, R.id.entrust_amount_et, "100");
		sell.findViewById(R.id.trade_ok_btn).performClick();
		confirm();
		TablePacket order = entrust(number(dialog()));
		assertEquals("0S0 卖出 已成", order.getInfoByParam("entrust_prop") + " " + order.getInfoByParam("bs_name") + " "
				+ order.getInfoByParam("status_name"));
		assertEquals(held - 100, holding("A00002", "current_amount"));
	}

	/**
	 * The second seeded holding must also be listed on the sell screen, with its name and
	 * available amount taken from the holding.
	 */
	@Test
	public void theSeedStampsAreOfferedForSale() {
		Activity sell = Screens.open("10001001", "111111", "1-21-37-2");
		tap(sell, "880101");
		assertEquals("生肖邮票", text(sell, R.id.entrust_name_tv));
		assertEquals(String.valueOf(holding("880101", "enable_amount")), text(sell, R.id.entrust_enable_tv));
	}

	/**
	 * The delivery screen is a WinnerTradeEntrustPage, so it is driven through EntrustField views
	 * rather than raw view ids.
	 */
	@Test
	public void aDeliveryApplicationFreezesTheGoods() {
		WinnerTradeEntrustPage page = (WinnerTradeEntrustPage) Screens.open("10001001", "111111", "1-21-37-3");
		long enable = holding("A00002", "enable_amount");
		page.getView(EntrustField.code).setText("A00002");
		// Answers.settle() runs before the name is read, because the name and the available figure
		// are only asserted once the code's lookup has been answered.
		Answers.settle();
		assertEquals("瓷器样本B", page.getValue(EntrustField.name));
		assertEquals(String.valueOf(enable), page.getValue(EntrustField.available_funds));
		page.getView(EntrustField.amount).setText("10");
		page.findViewById(R.id.trade_submit).performClick();
		confirm();
		assertEquals("提货申请提交成功", dialog());
		// A delivery application freezes goods: the available amount must drop by the 10 applied
		// for, for example from 300 to 290.
		assertEquals(enable - 10, holding("A00002", "enable_amount"));
	}

	@Test
	public void theDeliveryFlowListsTheApplications() {
		// This test logs in and files the application through server() directly, without going
		// through the delivery screen, so the flow screen must list an application it did not
		// create.
		TradeLogin.submit("10001001", "111111");
		String serialNo = server(306, "stock_code", "A00002", "stock_account", "OA10010010", "entrust_amount", "5",
				"picking_date", "20300101", "picking_type", "0").getInfoByParam("serial_no");
		Activity flow = Screens.open("10001001", "111111", "1-21-41");
		// The fresh application must appear with its pick-up date, its own serial number and the
		// applied status. The second row is a seeded one already delivered.
		assertNotNull(Screens.row(flow, "瓷器样本B", "20300101", serialNo, "已申请"));
		assertNotNull(Screens.row(flow, "生肖邮票", "7001", "已交割"));
	}

	/**
	 * The bank and account spinners must come preselected from the seed data before any amount is
	 * typed.
	 */
	@Test
	public void moneyInIsAppliedForThroughTheBank() {
		WinnerTradeEntrustPage page = (WinnerTradeEntrustPage) Screens.open("10001001", "111111", "1-21-37-4");
		assertEquals("[1]工商银行", page.getSpinnerValue(EntrustField.bank));
		assertEquals("6222020200001234", page.getSpinnerValue(EntrustField.account));
		page.getView(EntrustField.amount).setText("2000");
		page.findViewById(R.id.trade_submit).performClick();
		confirm();
		// The serial number comes from the toast, not a dialog. It is matched against today's
		// money-in query rows, with trans_type "01" and today() as the start date.
		String serialNo = number(ShadowToast.getTextOfLatestToast());
		TablePacket applied = row(server(28603, "trans_type", "01", "start_date", today()), "serial_no", serialNo);
		assertEquals("2000.00 工商银行 已申请", applied.getInfoByParam("occur_balance") + " "
				+ applied.getInfoByParam("bank_name") + " " + applied.getInfoByParam("status_name"));
	}

	@Test
	public void moneyOutIsAppliedForAndFrozen() {
		// Money out takes its amount out of the available balance straight away. The 0.001 delta
		// absorbs double rounding, so 1000.00 available should become 700.00.
		WinnerTradeEntrustPage page = (WinnerTradeEntrustPage) Screens.open("10001001", "111111", "1-21-37-5");
		double enable = money("0", "enable_balance");
		page.getView(EntrustField.amount).setText("300");
		page.findViewById(R.id.trade_submit).performClick();
		confirm();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("委托成功，委托号："));
		assertEquals(enable - 300, money("0", "enable_balance"), 0.001);
	}

	@Test
	public void aMoneyOutApplicationIsListedAndCancelled() {
		// The application is filed through server() before the screen opens. Because the balance
		// is read after filing, it already excludes the 400. For example, 10000 becomes 9600 and
		// the cancel should bring it back to 10000.
		TradeLogin.submit("10001001", "111111");
		String serialNo = server(28602, "bank_no", "2", "occur_balance", "400", "trans_type", "02").getInfoByParam(
				"serial_no");
		double enable = money("0", "enable_balance");
		WinnerTradeWithdrawPage page = (WinnerTradeWithdrawPage) Screens.open("10001001", "111111", "1-21-37-7");
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		// If several rows match, the loop keeps the last matching index. found starts at -1 until
		// the filed serial number is seen in the list.
		int found = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (serialNo.equals(page.getRowQuery(i).getInfoByParam("serial_no"))) {
				found = i;
			}
		}
		ViewGroup row = (ViewGroup) list.getAdapter().getView(found, null, list);
		// The row's last child is clicked as the cancel control, and the dialog it raises is
		// accepted with confirm().
		row.getChildAt(row.getChildCount() - 1).performClick();
		confirm();
		assertEquals("撤单委托成功！", ShadowToast.getTextOfLatestToast());
		// The same serial number must now carry the cancelled status in today's money-out query,
		// which uses trans_type "02".
		assertEquals("已撤销", row(server(28603, "trans_type", "02", "start_date", today()), "serial_no", serialNo)
				.getInfoByParam("status_name"));
		assertEquals(enable + 400, money("0", "enable_balance"), 0.001);
	}

	@Test
	public void aBankTransferMovesTheExchangesMoneyOut() {
		// The exchange's money in currency "2" is compared with the available figure the page
		// shows. Parsing that text to a double lets 1234.5 and 1234.50 compare equal.
		WinnerTradeEntrustPage page = (WinnerTradeEntrustPage) Screens.open("10001001", "111111", "1-21-37-6");
		double enable = money("2", "enable_balance");
		assertEquals(enable, Double.parseDouble(page.getValue(EntrustField.available_funds)), 0.001);
		page.getView(EntrustField.balance).setText("100");
		page.getView(EntrustField.fundpassword).setText("111111");
		page.findViewById(R.id.trade_submit).performClick();
		confirm();
		assertEquals("转账委托成功，请查询流水！", ShadowToast.getTextOfLatestToast());
		assertEquals(enable - 100, money("2", "enable_balance"), 0.001);
	}

	/**
	 * Formats the current Calendar with CommonUtils.formatDate and serves as the start_date of the
	 * day's money queries, so it depends on the test machine's clock.
	 */
	private static String today() {
		return CommonUtils.formatDate(Calendar.getInstance());
	}
}
