/*
 * Checks the server-side rules behind the strait order, transfer and cancel jobs through the
 * Strait helpers. Most tests send packets directly with ask and read error numbers and texts,
 * after TradeLogin.home logs in the futures seed account. The last one drives the buy screen to
 * see the most-transferable amount follow the picked direction. Orders are built with
 * StraitScreensTest.order, so both test classes share one packet layout.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.ask;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.money;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.row;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.text;
import static com.wellebex.winner.application.hsactivity.trade.strait.Strait.type;
import static com.wellebex.winner.application.hsactivity.trade.strait.StraitScreensTest.order;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherCancelEntrustPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.network.RequestSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the strait jobs rest on: margin, lots to transfer, what a cancel needs, 最大可转. */
@RunWith(RobolectricTestRunner.class)
public class StraitRulesTest {

	@Test
	public void openingNeedsItsMarginInTheEnableBalance() {
		TradeLogin.home("20001001", "444444");
		double balance = money("enable_balance");
		// One lot more than the margin allows at 0.2 of 121 per unit: a balance of 1000 gives 1000
		// / 24.2 = 41.3, so 41 fit and 42 are too many.
		long tooMany = (long) (balance / (121 * 0.2)) + 1;
		TradeQuery answer = ask(order("HX0001", "1", "1", "121.00", String.valueOf(tooMany)));
		assertEquals("-76 可用资金不足", answer.getErrorNo() + " " + answer.getErrorInfo());
		// A refused order leaves the enable balance as it was.
		assertEquals(balance, money("enable_balance"), 0.001);
	}

	@Test
	public void transferNeedsALotHeldTheOtherWayWithEnough() {
		TradeLogin.home("20001001", "444444");
		long enable = 0;
		TradeQuery lots = ask(new TradeQuery(RequestSender.SYS_TRADE, 1503));
		for (int i = 0; i < lots.getRowCount(); i++) {
			lots.setIndex(i);
			// Keeps the largest enable_amount of all the account's lots, so one more than it
			// exceeds every lot.
			enable = Math.max(enable, Long.parseLong(lots.getInfoByParam("enable_amount")));
		}
		TradeQuery more = ask(order("HX0001", "2", "2", "121.00", String.valueOf(enable + 1)));
		TradeQuery sameWay = ask(order("HX0001", "1", "2", "121.00", "1"));
		// Both the oversized transfer and the one sent with entrust_bs 1 against direction 2 are
		// refused with -77.
		assertEquals("-77 -77", more.getErrorNo() + " " + sameWay.getErrorNo());
		assertEquals("可转让数量不足", more.getErrorInfo());
	}

	@Test
	public void cancelNeedsTheOrdersExchangeAndAnOpenOrder() {
		TradeLogin.home("20001001", "444444");
		String no = ask(order("HX0002", "1", "1", "51.00", "1")).getInfoByParam("entrust_no");
		OtherCancelEntrustPacket literal = new OtherCancelEntrustPacket();
		// The exchange type is the literal field name rather than a real type, so the cancel is
		// refused before the order number is checked.
		literal.setFutuExchType("futu_exch_type");
		literal.setEntrustNo(no);
		assertEquals("交易所类别错误", ask(literal).getErrorInfo());
		OtherCancelEntrustPacket filled = new OtherCancelEntrustPacket();
		filled.setFutuExchType("HX");
		// Order 2 is a filled seed order, so it cannot be cancelled.
		filled.setEntrustNo("2");
		assertEquals("该委托已成，不能撤单", ask(filled).getErrorInfo());
	}

	@Test
	public void transferShowsTheOppositeLotsEnableAmount() {
		Activity buy = Screens.open("20001001", "444444", "1-21-40-1");
		type(buy, R.id.code_et, "HX0001");
		((Spinner) buy.findViewById(R.id.dingzhuan_sp)).setSelection(1);
		Answers.settle();
		// Before a direction is picked there is no lot to show, so the label reads "- -".
		assertEquals("最大可转 - -", text(buy, R.id.max_can_label) + " " + text(buy, R.id.max_can_et));
		((Spinner) buy.findViewById(R.id.maimai_sp)).setSelection(1);
		Answers.settle();
		// With the direction picked, the shown amount equals lot 1's enable_amount on the server.
		TradeQuery lot = row(new TradeQuery(RequestSender.SYS_TRADE, 1503), "position_detail_no", "1");
		assertEquals(lot.getInfoByParam("enable_amount"), text(buy, R.id.max_can_et));
	}
}
