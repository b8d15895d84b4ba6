/*
 * Checks that the server refuses bad cash product requests, and that one screen trims its input.
 * Each test builds a request packet, sends it through Cash.ask and compares the exact error text,
 * so a changed server message breaks the test. Each test logs in account 10001001 first, either
 * through TradeLogin.home or through Screens.open.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.ask;
import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.text;
import static com.wellebex.winner.application.hsactivity.trade.xianjinbao.Cash.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRedeemPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the cash product jobs rest on: one registration a product, redeemable shares, terms. */
@RunWith(RobolectricTestRunner.class)
public class CashRulesTest {

	@Test
	public void aProductIsRegisteredOnce() {
		// The test expects account 10001001 to already hold a 000588 registration, so this second
		// one must be refused with -82.
		TradeLogin.home("10001001", "111111");
		CashProductRegPacket packet = new CashProductRegPacket();
		packet.setFundCode("000588");
		packet.setOfcashBalance("10");
		TradeQuery answer = ask(packet);
		// The error number and text are joined with a space, so one assertion checks both.
		assertEquals("-82 该产品已登记", answer.getErrorNo() + " " + answer.getErrorInfo());
	}

	@Test
	public void redeemingMoreThanTheRedeemableSharesIsRefused() {
		TradeLogin.home("10001001", "111111");
		CashRedeemableQuery redeemable = new CashRedeemableQuery();
		redeemable.setFundCode("000588");
		// The current redeemable shares are read first, so the request can exceed them by exactly
		// one whatever the seed balance is.
		double shares = Double.parseDouble(ask(redeemable).getInfoByParam("enable_amount"));
		CashProductRedeemPacket packet = new CashProductRedeemPacket();
		packet.setFundCode("000588");
		// String.valueOf of a double always keeps a decimal part; for example, 500 redeemable
		// shares give the amount "501.0".
		packet.setEntrustAmount(String.valueOf(shares + 1));
		assertEquals("赎回数量超出可赎份额", ask(packet).getErrorInfo());
		// Querying again shows that the refused redeem left the shares unchanged; the 0.001 allows
		// for parse rounding.
		assertEquals(shares, Double.parseDouble(ask(redeemable).getInfoByParam("enable_amount")), 0.001);
	}

	@Test
	public void aReserveTermCannotEndBeforeToday() {
		TradeLogin.home("10001001", "111111");
		CashProductWithdrawPacket packet = new CashProductWithdrawPacket();
		packet.setFundCode("000588");
		packet.setOfcashBalance("500");
		// This date lies before any day the test can run, so the term check always fails.
		packet.setExpiryDate("20000101");
		assertEquals("期限不能早于今天", ask(packet).getErrorInfo());
	}

	@Test
	public void theReserveAmountKeepsTwoDecimals() {
		Activity reserve = Screens.open("10001001", "111111", "1-21-17-5");
		// Three decimals must be cut to two rather than rounded: 1500.567 must show as 1500.56,
		// not 1500.57.
		type(reserve, R.id.et_funds_reserve_position, "1500.567");
		assertEquals("1500.56", text(reserve, R.id.et_funds_reserve_position));
	}
}
