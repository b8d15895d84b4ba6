package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Calendar;
import java.util.TimeZone;

/** The margin queries, each opened from the margin home of the seed margin account. */
@RunWith(RobolectricTestRunner.class)
public class MarginQueryTest {

	@Test
	public void guaranteedHoldings() {
		// The whole displayed text of the seed holding must match, including price and profit
		// figures.
		assertNotNull(Screens.row(open("1-21-9-1-7"), "万科A 1000 1000 15.00 9.56 -5440.00"));
	}

	@Test
	public void creditMoney() {
		assertNotNull(Screens.row(open("1-21-9-1-15"), "资金账号: 30001001"));
	}

	@Test
	public void earlierEntrusts() {
		assertNotNull(Screens.row(open("1-21-9-1-12"), day(-10) + " 浦发银行 融资买入 11.00 1000 已成"));
	}

	@Test
	public void earlierDeals() {
		assertNotNull(Screens.row(open("1-21-9-1-13"), day(-5) + " 中国平安 融券卖出 45.00 200 9000.00"));
	}

	@Test
	public void moneyFlow() {
		assertNotNull(Screens.row(open("1-21-9-5-16"), day(-3) + " 直接还款", "-1000.00 100000.00"));
	}

	@Test
	public void securitiesFundFlow() {
		assertNotNull(Screens.row(open("1-21-9-5-13"), day(-21) + " 银行转证券", "101000.00 101000.00"));
	}

	@Test
	public void nonTradeTransfersListTheGuaranteeTransfers() {
		// A 100-share collateral submit dated today gives the transfer list a row to show.
		MarginRulesTest.transfer("1", "000001", "100");
		assertNotNull(Screens.row(open("1-21-9-4-5"), day(0) + " 担保品提交 平安银行 100 0100100101 0600100101"));
	}

	@Test
	public void cashPaymentsAreTheDebtChangesOfCashRepayment() {
		Activity screen = open("1-21-9-5-4");
		assertNotNull(Screens.row(screen, day(-3) + " 直接还款", "-1000.00 19000.00"));
		// Only cash repayment rows belong here; a financing buy row must not appear.
		assertNull(Screens.row(screen, "融资买入"));
	}

	@Test
	public void debtChanges() {
		assertNotNull(Screens.row(open("1-21-9-5-5"), day(-10) + " 融资买入 浦发银行 1000 11000.00 11000.00"));
	}

	@Test
	public void comprehensiveCreditAssets() {
		assertNotNull(Screens.row(open("1-21-9-5-17"), "融资负债: " + assets("fin_debit")));
	}

	@Test
	public void creditAssets() {
		assertNotNull(Screens.row(open("1-21-9-5-9"), "净资产: " + assets("net_asset")));
	}

	@Test
	public void creditDebts() {
		Activity screen = open("1-21-9-5-6");
		// The debts screen shows exactly five lines.
		assertEquals(5, Screens.rows(screen).size());
		assertNotNull(Screens.row(screen, "负债总额: " + assets("total_debit")));
	}

	@Test
	public void creditLimits() {
		Activity screen = open("1-21-9-5-8");
		assertNotNull(Screens.row(screen, "融资额度: 500000.00"));
		assertNotNull(Screens.row(screen, "可用融券额度: " + assets("slo_enable_quota")));
	}

	@Test
	public void aTapOnACreditLimitLineOpensNoDetail() {
		ListView list = (ListView) open("1-21-9-5-8").findViewById(android.R.id.list);
		// Taps the third line, position 2, of the limits list.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertNull(Shadows.shadowOf((Activity) list.getContext()).getNextStartedActivity());
	}

	@Test
	public void todaysDealSummaryKeepsEachBusinessApart() {
		MarginRulesTest.buy("601318", "100");
		// A plain buy and a financing buy of the same stock must stay on separate summary rows.
		MarginRulesTest.order("6", "1", "601318", "100", "49.00");
		Activity screen = open("1-21-9-1-14");
		assertNotNull(Screens.row(screen, "中国平安 买入 44.56"));
		assertNotNull(Screens.row(screen, "中国平安 融资买入 44.56"));
	}

	@Test
	public void creditContracts() {
		assertNotNull(Screens.row(open("1-21-9-5-2"), "中国平安 融券 9000.00"));
	}

	@Test
	public void todaysContractsAreTheOnesOpenedTodayInChinaWhateverTheDevicesZone() {
		TimeZone device = TimeZone.getDefault();
		// A zone whose date is not China's now (GMT-12 is 20 hours behind, GMT+14 6 hours ahead).
		int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.HOUR_OF_DAY);
		// Example: at 10:00 China time GMT-12 shows 14:00 of the day before, and at 21:00 GMT+14
		// shows 03:00 of the next day, so the device's date always differs from China's.
		TimeZone.setDefault(TimeZone.getTimeZone(hour < 20 ? "GMT-12:00" : "GMT+14:00"));
		try {
			MarginRulesTest.order("6", "1", "600000", "100", "11.00");
			Activity screen = open("1-21-9-5-14");
			// The screen's own formatDate gives the date it asks for; every row must begin with
			// it.
			String asked = TodayContractQueryActivity.formatDate(System.currentTimeMillis());
			for (String row : Screens.rows(screen)) {
				assertTrue(row.startsWith(asked));
			}
			// The order placed under the changed zone still lists as today's contract.
			assertNotNull(Screens.row(screen, asked + " 浦发银行 融资 1061.00 1061.00 0"));
		} finally {
			TimeZone.setDefault(device);
		}
	}

	@Test
	public void accountMargin() {
		assertNotNull(Screens.row(open("1-21-9-5-7"), "可用保证金: " + assets("enable_bail_balance")));
	}

	@Test
	public void rates() {
		assertEquals("[融资利率: 0.0835, 融券费率: 0.1035, 罚息日利率: 0.0005]", Screens.rows(open("1-21-9-5-11")).toString());
	}

	@Test
	public void rateList() {
		assertNotNull(Screens.row(open("1-21-9-5-15"), "融券费率 0.1035 20150101"));
	}

	@Test
	public void creditStockAccounts() {
		assertNotNull(Screens.row(open("1-21-9-5-12"), "2 0600100101 012346"));
	}

	@Test
	public void targetSecuritiesSearchedByCode() {
		Activity screen = open("1-21-9-2-4");
		assertNotNull(Screens.row(screen, "浦发银行 600000 0.70 1.00 1.00"));
		((TextView) screen.findViewById(R.id.startdateET)).setText("600519");
		// Searching by the code replaces the list, so a security from the first list must be gone.
		screen.findViewById(R.id.search_btn).performClick();
		Answers.settle();
		assertNotNull(Screens.row(screen, "贵州茅台 600519 0.65 1.00 1.00"));
		assertNull(Screens.row(screen, "浦发银行"));
	}

	@Test
	public void financingContractDetails() {
		assertNotNull(Screens.row(open("1-21-9-2-5"), day(-10) + " 浦发银行 融资 11000.00"));
	}

	@Test
	public void financingDebts() {
		// A financing buy placed today gives the debt list a row dated today.
		MarginRulesTest.order("6", "1", "600000", "100", "11.00");
		Activity screen = open("1-21-9-2-6");
		assertNotNull(Screens.row(screen, day(0) + " 浦发银行 融资 1061.00 1061.00"));
		assertNull(Screens.row(screen, "融券"));
	}

	@Test
	public void financingSummary() {
		assertEquals("融资额度: 500000.00", Screens.rows(open("1-21-9-2-7")).get(0));
	}

	@Test
	public void collateralAndLendingSummary() {
		assertNotNull(Screens.row(open("1-21-9-3-7"), "担保证券市值: " + assets("assure_value")));
	}

	@Test
	public void clientTargetsLeaveOutCollateralOnlySecurities() {
		Activity screen = open("1-21-9-3-8");
		assertNotNull(Screens.row(screen, "贵州茅台 600519"));
		// Securities that are collateral only must not appear among the client's targets.
		assertNull(Screens.row(screen, "21国债(7)"));
	}

	private static Activity open(String id) {
		return Screens.open("30001001", "333333", id);
	}

	/** A field of the margin account's credit assets (705) on the server now. */
	static String assets(String field) {
		TradeQuery query = new TradeQuery(112, 705);
		query.setInfoByParam("fund_account", "30001001");
		TablePacket answer = StandInServer.getInstance().handle(query);
		// Only the first row of the answer is read.
		answer.setIndex(0);
		return answer.getInfoByParam(field);
	}

	/** yyyyMMdd of today plus days. */
	static String day(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return CommonUtils.formatDate(day);
	}
}
