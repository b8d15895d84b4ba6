package com.wellebex.winner.application.hsactivity.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list of the lines of one trade answer's row, one "title: value" line a column, as
 * TradeRowFormatter builds them.
 */
public class TradeQueryAdapter extends ArrayAdapter<String> {

	public TradeQueryAdapter(Context context, List<String> lines) {
		super(context, android.R.layout.simple_list_item_1, lines);
	}
}
