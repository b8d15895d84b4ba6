/*
 * Drives margin-account requests straight into StandInServer and checks how its answers and later
 * queries change: repayment by sale, refusals on limits and targets, frozen shares of an open
 * sale, short-sale debt and its return, guarantee transfers, and paging of targets. The packets
 * built by order, transfer, buy, owed and query all go through server. server signs in the
 * request's fund_account before each call and sets the answer's row. Server state carries over
 * from call to call, so the tests read values before and after an action rather than assuming seed
 * numbers. number turns an empty or null field into 0.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloTypeQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in's margin rules: limits, targets, repayment, open orders, returns, transfers, paging. */
@RunWith(RobolectricTestRunner.class)
public class MarginRulesTest {

	@Test
	public void aSaleToRepayPaysTheFinancingDebtAndTheRestGoesToTheMoney() {
		// A type-6 buy of 100 shares of 600000 comes first, so the account has both a financing
		// debt and shares to sell before the figures are read.
		order("6", "1", "600000", "100", "11.00");
		double debt = number(MarginQueryTest.assets("fin_debit"));
		double money = number(MarginQueryTest.assets("current_balance"));
		// enable_amount from function 403 is the sellable amount of 600000; selling all of it lets
		// the proceeds be set against the whole debt.
		long held = (long) number(server(query(403, "stock_code", "600000")).getInfoByParam("enable_amount"));
		assertEquals("0", order("6", "2", "600000", String.valueOf(held), "10.00").getErrorNo());
		// The expected proceeds use 10.61, not the 10.00 limit, so the sale is expected to fill at
		// that price; 100 shares, for example, bring 1061.00.
		double value = held * 10.61;
		// Proceeds pay the debt first, up to its size. Against a 5000.00 debt, 1061.00 of proceeds
		// leaves 3939.00 owed and adds nothing to current_balance. Against a 500.00 debt the debt
		// is cleared and 561.00 is added.
		double repaid = Math.min(value, debt);
		assertEquals(debt - repaid, number(MarginQueryTest.assets("fin_debit")), 0.01);
		assertEquals(money + value - repaid, number(MarginQueryTest.assets("current_balance")), 0.01);
	}

	@Test
	public void creditOrdersKeepToTheLimitsAndTheTargets() {
		// The refusals are compared by error_info. 100000 × 1700.00 is 170 million, beyond the
		// account's financing quota. 300059 is refused as no financing target. A type-7 buy of
		// 600519 is refused because there is no short debt on it to cover.
		assertEquals("融资额度不足", order("6", "1", "600519", "100000", "1700.00").getErrorInfo());
		assertEquals("该证券不是融资标的", order("6", "1", "300059", "100", "16.50").getErrorInfo());
		assertEquals("没有该证券的融券负债", order("7", "1", "600519", "100", "1700.00").getErrorInfo());
	}

	@Test
	public void anOpenSaleFreezesItsSharesUntilCancelled() {
		// The buy makes sure the margin account holds 600000 to sell.
		order("6", "1", "600000", "100", "11.00");
		long enable = (long) number(server(query(403, "stock_code", "600000")).getInfoByParam("enable_amount"));
		// A sell limit of 11.50 is above the 10.61 fill price, so the order stays open and its 100
		// shares leave enable_amount until cancelled.
		String entrustNo = order("6", "2", "600000", "100", "11.50").getInfoByParam("entrust_no");
		assertEquals(enable - 100, (long) number(server(query(403, "stock_code", "600000")).getInfoByParam("enable_amount")));
		MarginCancelEntrustPacket cancel = new MarginCancelEntrustPacket();
		cancel.setInfoByParam("fund_account", "30001001");
		cancel.setInfoByParam("entrust_no", entrustNo);
		// The cancel goes by entrust_no. Afterwards the order-status query 401 is moved by server
		// to the row with that entrust_no, and its status must read as cancelled.
		assertEquals("0", server(cancel).getErrorNo());
		assertEquals(enable, (long) number(server(query(403, "stock_code", "600000")).getInfoByParam("enable_amount")));
		assertEquals("已撤", server(query(401, "entrust_no", entrustNo)).getInfoByParam("status_name"));
	}

	@Test
	public void aShortSaleOwesTheSharesAndHeldSharesReturnThem() {
		// The short debt is read first, so the test holds whatever the seed or earlier tests left
		// owed on 601318.
		long owed = owed("601318");
		// A type-7 sale of 100 shares adds exactly 100 to the shares owed.
		assertEquals("0", order("7", "2", "601318", "100", "44.00").getErrorNo());
		assertEquals(owed + 100, owed("601318"));
		// Buying 100 shares gives the account shares to return. The return packet then hands them
		// back from stock account E300100101, and the owed amount falls to where it started.
		buy("601318", "100");
		MarginSloReturnPacket ret = new MarginSloReturnPacket();
		ret.setInfoByParam("fund_account", "30001001");
		ret.setStockCode("601318");
		ret.setStockAccount("E300100101");
		ret.setOccurAmount("100");
		assertEquals("0", server(ret).getErrorNo());
		assertEquals(owed, owed("601318"));
	}

	@Test
	public void guaranteeTransfersMoveSharesBetweenTheCommonAndTheCreditAccount() {
		// This query reads the common account 10001001's holding of 000001 and is sent three
		// times. Each time server signs in 10001001 with the common password, because that is the
		// fund_account the packet carries.
		TradeQuery common = query(403, "stock_code", "000001");
		common.setInfoByParam("fund_account", "10001001");
		long before = (long) number(server(common).getInfoByParam("enable_amount"));
		// gh_type 1 takes 300 shares out of the common account and 2 brings them back. A submit of
		// 999999 is refused for lack of transferable shares.
		assertEquals("0", transfer("1", "000001", "300").getErrorNo());
		assertEquals(before - 300, (long) number(server(common).getInfoByParam("enable_amount")));
		assertEquals("0", transfer("2", "000001", "300").getErrorNo());
		assertEquals(before, (long) number(server(common).getInfoByParam("enable_amount")));
		assertEquals("可划转数量不足", transfer("1", "000001", "999999").getErrorInfo());
	}

	@Test
	public void targetsComeAPageAtATime() {
		// position_str 2 with request_num 3 returns three rows. The first of them is 601318 with
		// position_str 3, so the page starts at the row after the position sent.
		MarginSloTypeQuery page = new MarginSloTypeQuery();
		page.setInfoByParam("fund_account", "30001001");
		page.setInfoByParam("position_str", "2");
		page.setInfoByParam("request_num", "3");
		TablePacket answer = server(page);
		assertEquals(3, answer.getRowCount());
		answer.setIndex(0);
		assertEquals("601318", answer.getInfoByParam("stock_code"));
		assertEquals("3", answer.getInfoByParam("position_str"));
	}

	/** A credit order of the margin account (704): price "" for a market order. */
	static TablePacket order(String type, String bs, String code, String amount, String price) {
		MarginEntrustPacket order = new MarginEntrustPacket();
		order.setInfoByParam("fund_account", "30001001");
		order.setStockCode(code);
		order.setEntrustType(type);
		order.setEntrustBs(bs);
		order.setEntrustAmount(amount);
		order.setEntrustPrice(price);
		// An empty price makes a market order with entrust_prop R, and any other price a limit
		// order with prop 0; price must not be null, since length() is called on it.
		order.setEntrustProp(price.length() == 0 ? "R" : "0");
		return server(order);
	}

	/** A guarantee transfer (gh_type 1 submit, 2 return) between 10001001 and 30001001 in Shenzhen. */
	static TablePacket transfer(String ghType, String code, String amount) {
		// The packet carries exchange type 2, the common stock account and then the credit stock
		// account. fund_account is the credit account, so server signs in 30001001.
		MarginSecuCreditSubmitPacket packet = new MarginSecuCreditSubmitPacket();
		packet.setInfoByParam("fund_account", "30001001");
		packet.setGhType(ghType);
		packet.setStockCode(code);
		packet.setExchangeType("2");
		packet.setOccurAmount(amount);
		packet.setStockAccountComm("0100100101");
		packet.setStockAccountCrdt("0600100101");
		return server(packet);
	}

	/** The margin account's holding of the code (current_amount), 0 without one. */
	static long held(String code) {
		return (long) number(server(query(403, "stock_code", code)).getInfoByParam("current_amount"));
	}

	/** Buys the amount of the code as collateral at its up limit (302): it fills at the last price. */
	static void buy(String code, String amount) {
		// query builds a function-302 packet on the margin account with a fixed 49.00 limit. The
		// answer is not checked.
		TradeQuery buy = query(302, "stock_code", code);
		buy.setInfoByParam("entrust_bs", "1");
		buy.setInfoByParam("entrust_amount", amount);
		buy.setInfoByParam("entrust_price", "49.00");
		server(buy);
	}

	/**
	 * The short-sale debt of the code is payback_return_amount from function 722 on the margin
	 * account, read at row 0. An empty or missing field counts as 0.
	 */
	static long owed(String code) {
		TradeQuery query = query(722, "stock_code", code);
		return (long) number(server(query).getInfoByParam("payback_return_amount"));
	}

	private static TradeQuery query(int function, String field, String value) {
		// The first constructor argument stays 112 for every query built here, and fund_account
		// defaults to the margin account. The guarantee test overwrites it afterwards.
		TradeQuery query = new TradeQuery(112, function);
		query.setInfoByParam("fund_account", "30001001");
		query.setInfoByParam(field, value);
		return query;
	}

	/** The server's answer (signed in first), at its row 0, or the row whose request field matches. */
	private static TablePacket server(TablePacket request) {
		// A sign-in precedes each request, using the request's fund_account: 30001001 gets 333333
		// and every other account 111111. The login's answer is not read.
		TradeQuery login = new TradeQuery(103, 100);
		login.setInfoByParam("account_content", request.getInfoByParam("fund_account"));
		login.setInfoByParam("password", "30001001".equals(request.getInfoByParam("fund_account")) ? "333333" : "111111");
		StandInServer.getInstance().handle(login);
		TablePacket answer = StandInServer.getInstance().handle(request);
		answer.setIndex(0);
		// Only order-status queries (function 401) are moved to the row whose entrust_no matches.
		// When none matches, the loop leaves the answer on its last row. All other answers stay at
		// row 0.
		String entrustNo = request.getFunctionId() == 401 ? request.getInfoByParam("entrust_no") : null;
		for (int i = 0; entrustNo != null && i < answer.getRowCount(); i++) {
			answer.setIndex(i);
			if (entrustNo.equals(answer.getInfoByParam("entrust_no"))) {
				break;
			}
		}
		return answer;
	}

	private static double number(String text) {
		// null and empty both read as 0, so a missing field counts as no holding, no debt or no
		// money.
		return text == null || text.length() == 0 ? 0 : Double.parseDouble(text);
	}
}
