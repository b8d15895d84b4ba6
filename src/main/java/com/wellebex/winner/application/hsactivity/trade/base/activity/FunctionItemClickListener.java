package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.config.function.TradeItem;

/**
 * A tap on the trade home's list opens the function by its id, with its title.
 */
class FunctionItemClickListener implements AdapterView.OnItemClickListener {

	final TradeMainActivity activity;

	FunctionItemClickListener(TradeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TradeItem item = (TradeItem) parent.getItemAtPosition(position);
		activity.openActivity(item.getId(), item.getTitle());
	}
}
