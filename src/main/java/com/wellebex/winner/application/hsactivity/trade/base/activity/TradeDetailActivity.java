/*
 * Shows one TradeQuery result as a read-only list. The result is taken from DataSetHolder at the
 * intent's "dataset_index" (default 0) and formatted by TradeRowFormatter. The title comes from
 * the resource id in the "tid" extra, or the stock detail title by default. Row clicks do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.util.DataSetHolder;
import com.wellebex.winner.util.TradeRowFormatter;

public class TradeDetailActivity extends TradeAbstractListActivity {

	@Override
	protected void onItemClick(ListView l, View v, int position, long id) {
	}

	private int titleResId;

	@Override
	public CharSequence getCustomeTitle() {
		// Resolves titleResId on each call. That field is only assigned in onWellebexCreate.
		return getResources().getString(titleResId);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.winner_detail_activity);
		Intent intent = getIntent();
		int index = intent.getIntExtra("dataset_index", 0);
		TradeQuery dataset = (TradeQuery) DataSetHolder
				.get(index);
		super.setTradeListAdapter(TradeRowFormatter.format(getApplicationContext(), dataset));
		// Read from the intent after the adapter is set. A missing "tid" falls back to the stock
		// detail title resource.
		titleResId = intent.getIntExtra("tid", R.string.stock_detail_activity_title);
	}
}
