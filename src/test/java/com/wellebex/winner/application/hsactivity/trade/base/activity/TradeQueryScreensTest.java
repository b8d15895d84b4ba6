/*
 * Checks a general query screen configured by function id, and the detail screen opened for one
 * row of an entrust list. Both log in 10001001 through Screens.open. The detail test calls
 * DataSetHolder.openDetail with a dataset index and opens the intent it starts.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.util.DataSetHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The general query of a configured function, and the detail of a row. */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryScreensTest {

	@Test
	public void generalQuerySendsTheConfiguredFunction() {
		// 1-21-4-34 is configured as function 411 with dates: the earlier deals of the last month
		Activity screen = Screens.open("10001001", "111111", "1-21-4-34");
		// A function configured with dates shows the date range layout.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.date_layout).getVisibility());
		assertNotNull(Screens.row(screen, "平安银行 买入 12.50 1000 12500.00"));
	}

	@Test
	public void detailShowsTheRowOfTheDatasetIndex() {
		TradeAbstractListActivity entrusts = (TradeAbstractListActivity) Screens.open("10001001", "111111", "1-21-4-9");
		// Index 1 selects the second row of the entrust query, so the detail lists that row's
		// entrust number and its sell direction.
		DataSetHolder.openDetail(entrusts, entrusts.tradeQuery, new Intent().putExtra("dataset_index", 1), null);
		Activity detail = TradeLogin.open(Shadows.shadowOf(entrusts).getNextStartedActivity());
		assertTrue(detail instanceof TradeDetailActivity);
		assertTrue(Screens.rows(detail).contains("委托编号: 1002"));
		assertTrue(Screens.rows(detail).contains("买卖方向: 卖出"));
	}
}
