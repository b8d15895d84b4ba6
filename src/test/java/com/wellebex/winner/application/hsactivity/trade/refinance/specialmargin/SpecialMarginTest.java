package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The special margin queries (1-21-22-3-*) on the seed account. */
@RunWith(RobolectricTestRunner.class)
public class SpecialMarginTest {

	@Test
	public void contractMoneyAndWhatIsLeftOfIt() {
		Activity screen = Screens.open("10001001", "111111", "1-21-22-3-3");
		assertEquals("[0 1000000.00 " + left("0") + ", 1 500000.00 " + left("1") + "]",
				Screens.rows(screen).toString());
	}

	/** The money left to finance in the mode (9011). */
	private static String left(String mode) {
		TradeQuery query = new TradeQuery(103, 9011);
		query.setInfoByParam("fund_account", "10001001");
		query.setInfoByParam("refpreapply_mode", mode);
		return StandInServer.getInstance().handle(query).getInfoByParam("high_balance");
	}

	@Test
	public void securitiesOfThePool() {
		Activity screen = Screens.open("10001001", "111111", "1-21-22-3-4");
		assertNotNull(Screens.row(screen, "600000 浦发银行 "));
		assertNotNull(Screens.row(screen, "601318 中国平安 "));
		assertNotNull(Screens.row(screen, "000001 平安银行 "));
	}
}
