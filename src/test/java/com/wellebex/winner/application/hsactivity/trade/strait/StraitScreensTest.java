/*
 * Opens each strait screen by its registry id on the futures seed account and checks each job end
 * to end. Tests type and click as a user would, confirm dialogs with Strait.confirm, and then
 * compare the screen with the server's rows from 1503 (lots), 1504 (orders) and 1508 (money).
 * Every order costs a margin of price × amount × 0.2, so the enable balance is checked before and
 * after. order builds the raw order packet that StraitRulesTest also uses.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.ask;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.confirm;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.dialog;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.money;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.row;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.text;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherEntrustConfirmPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The jobs of the strait screens, each from its registry id on the futures seed account. */
@RunWith(RobolectricTestRunner.class)
public class StraitScreensTest {

	@Test
	public void buyOrderOpensALotAtTheQuote() {
		Activity buy = Screens.open("20001001", "444444", "1-21-40-1");
		double balance = money("enable_balance");
		assertEquals(String.format("%.2f", balance), text(buy, R.id.keyong_et));
		type(buy, R.id.code_et, "HX0001");
		assertEquals("千克", text(buy, R.id.danwei_label));
		assertEquals("121.00", text(buy, R.id.price_et));
		// The most lots the balance covers at a margin of 121 × 0.2 = 24.2 per unit, rounded down.
		assertEquals(String.valueOf((long) (balance / (121 * 0.2))), text(buy, R.id.max_can_et));
		buy.findViewById(R.id.trade_one_btn).performClick();
		assertEquals("50", text(buy, R.id.amount_et));
		buy.findViewById(R.id.trade_submit).performClick();
		assertTrue(dialog().contains("买卖方向：买入\n订立转让：订立\n委托价格：121.00\n委托数量：50"));
		confirm();
		// The order number is whatever follows the last full-width colon of the success dialog.
		String no = dialog().substring(dialog().lastIndexOf('：') + 1);
		TradeQuery order = row(new TradeQuery(RequestSender.SYS_TRADE, 1504), "entrust_no", no);
		assertEquals("HX0001 订立 50 已成", order.getInfoByParam("contract_code") + " "
				+ order.getInfoByParam("direction_name") + " " + order.getInfoByParam("business_amount") + " "
				+ order.getInfoByParam("status_name"));
		// Fifty units at 121 take 121 × 50 × 0.2 = 1210 from the enable balance.
		assertEquals(balance - 121 * 50 * 0.2, money("enable_balance"), 0.001);
		// The code field is cleared once the order is placed.
		assertEquals("", text(buy, R.id.code_et));
	}

	@Test
	public void designatedTransferTakesThePickedLot() {
		Activity page = Screens.open("20001001", "444444", "1-21-40-2");
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		int sold = 0;
		// Finds the first row for a sold 白芽奇兰 lot; with none, get throws when the index runs past
		// the rows.
		while (!Screens.rows(list).get(sold).startsWith("白芽奇兰 卖出")) {
			sold++;
		}
		list.performItemClick(list.getAdapter().getView(sold, null, list), sold, sold);
		Answers.settle();
		long held = Long.parseLong(text(page, R.id.max_can_et));
		// Picking a sold lot fills its code and lot 2, and sets the direction to buy.
		assertEquals("HX0002 2 买入", text(page, R.id.code_et) + " " + text(page, R.id.dingdan_tv) + " "
				+ ((Spinner) page.findViewById(R.id.maimai_sp)).getSelectedItem());
		assertEquals("千克", text(page, R.id.danwei_label));
		type(page, R.id.amount_et, "10");
		type(page, R.id.price_et, "56.20");
		page.findViewById(R.id.trade_submit).performClick();
		confirm();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("委托成功，委托编号："));
		TradeQuery lot = row(new TradeQuery(RequestSender.SYS_TRADE, 1503), "position_detail_no", "2");
		// The transfer of 10 lowers lot 2's current_amount by exactly 10.
		assertEquals(String.valueOf(held - 10), lot.getInfoByParam("current_amount"));
	}

	@Test
	public void billShowsTheDaysOrdersAndIsConfirmed() {
		Activity bill = Screens.open("20001001", "444444", "1-21-40-3");
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertEquals(today, text(bill, R.id.enddateET));
		// Confirming stays disabled until a search has loaded the bill.
		assertTrue(!bill.findViewById(R.id.ok_btn).isEnabled());
		bill.findViewById(R.id.search_btn).performClick();
		Answers.settle();
		String html = Shadows.shadowOf((WebView) bill.findViewById(R.id.html_contents)).getLastLoadData().data;
		assertTrue(html.startsWith("<html><body><h3>海峡交易账单 " + today));
		assertTrue(html.contains("<td>2</td><td>武夷岩茶</td><td>买入</td><td>订立</td><td>118.00</td>"));
		// The bill shows only today's orders, and none of them is for 白芽奇兰.
		assertTrue(!html.contains("白芽奇兰"));
		assertTrue(html.endsWith("</body></html>"));
		assertTrue(bill.findViewById(R.id.ok_btn).isEnabled());
		bill.findViewById(R.id.ok_btn).performClick();
		Answers.settle();
		assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void projectInfoListsTheContractsAndTheirUnits() {
		Activity info = Screens.open("20001001", "444444", "1-21-34");
		assertNotNull(Screens.row(info, "HX0001", "武夷岩茶", "千克"));
		assertNotNull(Screens.row(info, "HX0002", "白芽奇兰", "千克"));
	}

	@Test
	public void todaysReportedOrderIsCancelledFromTheList() {
		TradeLogin.home("20001001", "444444");
		double balance = money("enable_balance");
		String no = ask(order("HX0001", "1", "1", "110.00", "3")).getInfoByParam("entrust_no");
		// Three units at 110 take 110 × 3 × 0.2 = 66 from the enable balance.
		assertEquals(balance - 110 * 3 * 0.2, money("enable_balance"), 0.001);
		StraitTodayEntrustActivity today = (StraitTodayEntrustActivity) Screens.open("20001001", "444444", "1-21-40-4");
		ListView list = (ListView) today.findViewById(android.R.id.list);
		int index = -1;
		for (int i = 0; i < today.tradeQuery.getRowCount(); i++) {
			today.tradeQuery.setIndex(i);
			// Keeps the last matching row; if no row matches, index stays -1 and the get below
			// throws.
			index = no.equals(today.tradeQuery.getInfoByParam("entrust_no")) ? i : index;
		}
		assertTrue(Screens.rows(list).get(index).startsWith("武夷岩茶 买入 110.00 3 0 已报 撤单"));
		list.getAdapter().getView(index, null, list).findViewById(R.id.cancelBtn).performClick();
		assertEquals("是否撤单? 委托号：" + no, dialog());
		confirm();
		assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
		TradeQuery order = row(new TradeQuery(RequestSender.SYS_TRADE, 1504), "entrust_no", no);
		assertEquals("已撤", order.getInfoByParam("status_name"));
		// Cancelling releases the whole margin back to the enable balance.
		assertEquals(balance, money("enable_balance"), 0.001);
		assertTrue(Screens.row(today, "110.00 3 0 已撤") != null);
	}

	/** A strait order (1004) of the seed account's trading code. */
	static OtherEntrustConfirmPacket order(String code, String bs, String direction, String price, String amount) {
		OtherEntrustConfirmPacket packet = new OtherEntrustConfirmPacket();
		// The futures account is fixed, so these orders only work for the seed account 20001001.
		packet.setFuturesAccount("HX20001001");
		packet.setContractCode(code);
		packet.setEntrustBs(bs);
		packet.setFuturesDirection(direction);
		packet.setFutuEntrustPrice(price);
		packet.setEntrustAmount(amount);
		return packet;
	}
}
