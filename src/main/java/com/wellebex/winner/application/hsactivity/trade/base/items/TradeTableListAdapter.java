package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The rows of a paged table list (up to 8 columns); the selected row is marked.
 */
public class TradeTableListAdapter extends TradeListAdapter2 {

	private int selectedIndex = -1;

	public TradeTableListAdapter(Context context) {
		super(context);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	protected void bindRow(LinearLayout row, int position) {
		row.setBackgroundColor(position == selectedIndex ? 0xFFCFDDF0 : 0);
	}
}
