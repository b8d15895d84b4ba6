/*
 * Opens the futures ranking by function id 1-1-6, taps its first row with a touch as a finger
 * would, and builds the contract screen that tap started. It checks the detail list's items as
 * text and that the screen's stock price is the pushed value, 3172.8, not the 3150.00 shown as the
 * previous close.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.wellebex.winner.Quotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A contract's detail, opened from a row of 期货排名. */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

	@Test
	public void detailRowsAndThePriceFromThePush() {
		Activity futures = Quotes.open("1-1-6");
		Quotes.tapRow(futures, 0);
		ContractActivity screen = (ContractActivity) Quotes.started(futures);
		assertEquals(Arrays.asList("合约代码: IF1606", "合约名称: 沪深300指数期货1606", "交易单位: 1", "昨收: 3150.00",
				"涨停价: 3465.00", "跌停价: 2835.00"), rows(screen));
		// The price is a float, so it is compared within 0.001.
		assertEquals(3172.8f, screen.stock.getPrice(), 0.001f);
	}

	private static List<String> rows(ContractActivity screen) {
		List<String> rows = new ArrayList<String>();
		// Rows are read from the adapter's items through String.valueOf, so they are the items'
		// text, not what the row views draw.
		for (int i = 0; i < screen.contractList.getAdapter().getCount(); i++) {
			rows.add(String.valueOf(screen.contractList.getAdapter().getItem(i)));
		}
		return rows;
	}
}
