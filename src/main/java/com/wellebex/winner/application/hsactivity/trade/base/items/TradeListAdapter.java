/*
 * Adapts a list of trade functions for a ListView: getView reuses a recycled row or inflates
 * trade_list_item, whose root must be a TextView, and shows the function's title.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.config.function.TradeItem;

import java.util.ArrayList;

/**
 * A trade function list: one row per function, showing its title.
 */
public class TradeListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<TradeItem> items = new ArrayList<TradeItem>();

	public TradeListAdapter(Context context) {
		this.context = context;
	}

	/** Shows the functions; null shows none. */
	public void setData(ArrayList<TradeItem> items) {
		// Swapping null for an empty list keeps getCount and getView from failing; nothing here
		// calls notifyDataSetChanged, so the caller must do so to redraw.
		this.items = items == null ? new ArrayList<TradeItem>() : items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public TradeItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(R.layout.trade_list_item, parent, false));
		row.setText(items.get(position).getTitle());
		return row;
	}
}
