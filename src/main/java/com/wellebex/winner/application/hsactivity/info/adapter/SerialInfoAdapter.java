/*
 * Shifts every row of TitleInfoAdapter down by one so that a head row can sit at the top. Count,
 * item and view all map list position p to packet row p - 1. Position 0 reuses the item view class
 * and fills it with the column head strings.
 */
package com.wellebex.winner.application.hsactivity.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;

/**
 * A news list with a title row: position 0 shows the column heads, position p the packet's row
 * p - 1.
 */
public class SerialInfoAdapter extends TitleInfoAdapter {

	public SerialInfoAdapter(Context context, Class<? extends ColligateInfoTitleView> itemClass) {
		super(context, itemClass);
	}

	@Override
	public int getCount() {
		// Adds one for the head row, so an empty packet still gives a count of 1.
		return super.getCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The head row has no item, so a caller must expect null at position 0.
		return position == 0 ? null : super.getItem(position - 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position > 0) {
			return super.getView(position - 1, convertView, parent);
		}
		ColligateInfoTitleView view = itemView(convertView);
		view.setInfo(context.getString(R.string.info_title_head), context.getString(R.string.info_date_head));
		return view;
	}
}
