/*
 * Runs RequestSender requests end to end against the server: a login, an order that must then
 * appear in the day's entrust list, and refusals. A refusal arrives as an answer with a nonzero
 * return code and a message, not as an exception. Each test collects its answers in one Answers
 * object and reads them with next(), one answer per request sent, in the order they were sent.
 */
package com.wellebex.winner.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.Answers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

	private static TradeQuery login(String account, String password) {
		// Every login here is a sub-system 103, function 100 request with input_content fixed at
		// "1".
		TradeQuery login = new TradeQuery(103, 100);
		login.setInfoByParam("account_content", account);
		login.setInfoByParam("password", password);
		login.setInfoByParam("input_content", "1");
		return login;
	}

	@Test
	public void orderIsStoredAndListedInTodaysEntrusts() {
		Answers answers = new Answers();
		RequestSender.sendRequest(login("10001001", "111111"), answers);
		TradeQuery session = new TradeQuery(answers.next().getMessageBody());
		assertEquals("0", session.getErrorNo());
		// The login answer must name the fund account that later requests repeat explicitly.
		assertEquals("10001001", session.getInfoByParam("fund_account"));

		EntrustConfirmPacket order = new EntrustConfirmPacket();
		order.setInfoByParam("fund_account", "10001001");
		order.setStockCode("600000");
		order.setEntrustBs("1");
		order.setEntrustAmount("100");
		order.setEntrustPrice("10.00");
		order.setEntrustProp("0");
		// With true, send returns the event id; the answer must carry that same id and come back
		// as function 302.
		int id = RequestSender.send(order, answers, true);
		INetworkEvent placed = answers.next();
		assertEquals(id, placed.getEventId());
		assertEquals(302, placed.getFunctionId());
		// Reading the answer body as an entrust packet gives the new order's number.
		String entrustNo = new EntrustConfirmPacket(placed.getMessageBody()).getEntrustNo();

		// Function 401 lists the account's entrusts, which the test searches for the new order.
		TradeQuery query = new TradeQuery(103, 401);
		query.setInfoByParam("fund_account", "10001001");
		RequestSender.sendQuery(query, answers);
		TradeQuery entrusts = new TradeQuery(answers.next().getMessageBody());
		boolean found = false;
		for (int i = 0; i < entrusts.getRowCount(); i++) {
			entrusts.setIndex(i);
			if (entrustNo.equals(entrusts.getInfoByParam("entrust_no"))) {
				found = true;
				assertEquals("600000", entrusts.getInfoByParam("stock_code"));
				assertEquals("100", entrusts.getInfoByParam("entrust_amount"));
			}
		}
		// The found flag makes an empty list or a missing order fail instead of passing silently.
		assertTrue(found);
	}

	@Test
	public void badCodeAndWrongPasswordComeBackAsServerErrors() {
		Answers answers = new Answers();
		RequestSender.sendRequest(login("10001001", "111111"), answers);
		// The answer to the good login is read and discarded, so the next answer belongs to the
		// wrong password login.
		answers.next();
		RequestSender.sendRequest(login("10001001", "000000"), answers);
		INetworkEvent refused = answers.next();
		assertNotEquals(0, refused.getReturnCode());
		assertEquals("密码错误", refused.getErrorInfo());

		TradeQuery lookup = new TradeQuery(103, 200);
		lookup.setInfoByParam("fund_account", "10001001");
		lookup.setInfoByParam("stock_code", "999999");
		RequestSender.sendQuery(lookup, answers);
		INetworkEvent unknown = answers.next();
		assertNotEquals(0, unknown.getReturnCode());
		// contains is used because the message may carry more text around the known phrase.
		assertTrue(unknown.getErrorInfo().contains("证券代码不存在"));
	}
}
