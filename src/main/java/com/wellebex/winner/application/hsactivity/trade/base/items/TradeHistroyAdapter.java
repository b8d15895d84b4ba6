package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The history pages' rows, grouped: a heading with the group field's value (a date, say) comes
 * before each run of rows that share it. Without a group field there are no headings.
 */
public class TradeHistroyAdapter extends TradeListAdapter2 {

	private final String group;

	/** Per list position: the data row, or -1 - the row a heading comes before. */
	private final List<Integer> positions = new ArrayList<Integer>();

	public TradeHistroyAdapter(Context context, String group) {
		super(context);
		this.group = group;
	}

	@Override
	public void setData(TradeQuery query, List<Integer> indexes) {
		super.setData(query, indexes);
		positions.clear();
		String last = null;
		for (int i = 0; query != null && i < query.getRowCount(); i++) {
			query.setIndex(i);
			String value = group == null ? null : query.getInfoByParam(group);
			if (group != null && (last == null || !last.equals(value))) {
				positions.add(-1 - i);
				last = value;
			}
			positions.add(i);
		}
	}

	@Override
	public int getCount() {
		return positions.size();
	}

	@Override
	public int getDataIndex(int position) {
		return Math.max(-1, positions.get(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int row = positions.get(position);
		if (row >= 0) {
			return super.getView(position, convertView, parent);
		}
		query.setIndex(-1 - row);
		TextView heading = new TextView(context);
		heading.setPadding(8, 4, 8, 4);
		heading.setText(query.getInfoByParam(group));
		return heading;
	}
}
