/*
 * Sends requests straight through RequestSender after TradeLogin.home and reads each reply from
 * the shared Answers queue as a TablePacket. The error text or fields of each reply are then
 * checked. answers.next() hands replies back in the order the requests were sent, so every request
 * is followed by one answer() call. A reply that is not checked is still consumed.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import static org.junit.Assert.assertEquals;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.Answers;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.network.RequestSender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in server's rules under the over-the-counter jobs, through the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class OtcRulesTest {

	/**
	 * One queue per test instance; every request in the test posts its reply here.
	 */
	private final Answers answers = new Answers();

	@Before
	public void login() {
		TradeLogin.home("10001001", "111111");
	}

	@Test
	public void ordersKeepToTheProductsPeriodAndLeastOrder() {
		// Four refusals, one per rule: a minimum order amount, an open period, a subscription
		// period, and whole multiples of the service's unit price.
		RequestSender.subscribeBank("870001", "B1", "500", answers);
		assertEquals("委托金额不能低于起购金额10000.00", answer().getErrorInfo());
		RequestSender.purchaseBank("870001", "B1", "20000", answers);
		assertEquals("该产品不在开放期", answer().getErrorInfo());
		RequestSender.subscribeSecu("860002", "S1", "50000", answers);
		assertEquals("该产品不在认购期", answer().getErrorInfo());
		RequestSender.entrustService("850001", "F1", "20250101", "20250301", "150", answers);
		assertEquals("委托金额须为产品单价的整数倍", answer().getErrorInfo());
	}

	@Test
	public void aCancelReleasesTheFrozenMoneyOnce() {
		// The flow is: subscribe 10000 (the balance drops by 10000), cancel (the balance is
		// restored), then cancel again through another request (refused). The money is released
		// only once.
		double before = enableBalance();
		RequestSender.subscribeBank("870001", "B1", "10000", answers);
		String allotNo = answer().getInfoByParam("allot_no");
		assertEquals(before - 10000, enableBalance(), 0.001);
		RequestSender.cancelBankEntrust("870001", "B1", allotNo, answers);
		assertEquals("0", answer().getErrorNo());
		assertEquals(before, enableBalance(), 0.001);
		RequestSender.sendServiceWithdraw("870001", allotNo, answers);
		assertEquals("该委托已撤，不能撤单", answer().getErrorInfo());
	}

	@Test
	public void aRedemptionFreezesTheLotsSharesUntilCancelled() {
		RequestSender.redeemBank("870002", "B1", "700002", "6000", answers);
		// 6000 is more than the lot can redeem. After 2000 is redeemed the lot shows 3000.00, so
		// before it held 5000, which the cancel below restores.
		assertEquals("可赎回份额不足", answer().getErrorInfo());
		RequestSender.redeemBank("870002", "B1", "700002", "2000", answers);
		String allotNo = answer().getInfoByParam("allot_no");
		assertEquals("3000.00", lot("700002"));
		RequestSender.cancelBankEntrust("870002", "B1", allotNo, answers);
		// Consumes the cancel's reply so that the next answer() reads the product detail.
		answer();
		assertEquals("5000.00", lot("700002"));
	}

	@Test
	public void aTransferPlanNeedsTheBanksPasswordAndAPeriod() {
		// A raw request to function 9873. The first send has a wrong bank password. The second has
		// the right password but an end date before the begin date.
		TradeQuery plan = new TradeQuery(103, 9873);
		plan.setInfoByParam("bank_no", "1");
		plan.setInfoByParam("bank_password", "000000");
		plan.setInfoByParam("reserve_balance", "1000");
		plan.setInfoByParam("begin_date", "20300101");
		plan.setInfoByParam("end_date", "20301231");
		RequestSender.send(plan, answers);
		assertEquals("银行密码错误", answer().getErrorInfo());
		plan.setInfoByParam("bank_password", "123456");
		plan.setInfoByParam("end_date", "20291231");
		RequestSender.send(plan, answers);
		assertEquals("起止日期错误", answer().getErrorInfo());
	}

	private TablePacket answer() {
		return new TablePacket(answers.next().getMessageBody());
	}

	private double enableBalance() {
		RequestSender.queryBankCapital("0", answers);
		return Double.parseDouble(answer().getInfoByParam("enable_balance"));
	}

	/** The lot's enable amount. */
	private String lot(String allotNo) {
		// Looks the lot up among product 870002's rows by allot_no; returns null when no row
		// matches.
		RequestSender.queryProductDetail("870002", answers);
		TablePacket lots = answer();
		for (int i = 0; i < lots.getRowCount(); i++) {
			lots.setIndex(i);
			if (allotNo.equals(lots.getInfoByParam("allot_no"))) {
				return lots.getInfoByParam("enable_amount");
			}
		}
		return null;
	}
}
