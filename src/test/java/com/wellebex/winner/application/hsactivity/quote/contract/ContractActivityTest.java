package com.wellebex.winner.application.hsactivity.quote.contract;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.Answers;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.base.HomeActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.model.EntrustResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A contract's detail, opened by its id with the stock. */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

	@Test
	public void detailRowsAndThePriceFromThePush() {
		EntrustResult stock = new EntrustResult();
		stock.setCodeInfo(new CodeInfo("IF1606", (short) 0x4101));
		stock.setStockName("沪深300指数期货1606");
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ActivityLauncher.start(home, "1-1-10", new Intent().putExtra("stock_key", stock));
		ContractActivity screen = (ContractActivity) TradeLogin.open(Shadows.shadowOf(home).getNextStartedActivity());
		Answers.settle();
		assertEquals(Arrays.asList("合约代码: IF1606", "合约名称: 沪深300指数期货1606", "交易单位: 1", "昨收: 3150.00",
				"涨停价: 3465.00", "跌停价: 2835.00"), rows(screen));
		assertEquals(3172.8f, screen.stock.getPrice(), 0.001f);
	}

	private static List<String> rows(ContractActivity screen) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < screen.contractList.getAdapter().getCount(); i++) {
			rows.add(String.valueOf(screen.contractList.getAdapter().getItem(i)));
		}
		return rows;
	}
}
