/*
 * Binds each code of the shared list to a recycled row view, taking the name at the same position
 * and the checked state from the activity's string flag map. The adapter keeps references to the
 * lists it was given, so changes the activity makes to them appear after notifyDataSetChanged. A
 * click on a row's box writes that code's flag and recomputes the select-all box.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;

import java.util.ArrayList;

/**
 * The rows of {@link EditMyStockActivity}: a stock's check box, code and name (names may come
 * later than codes). Checking a box marks the stock in the screen's flags.
 */
class StockListAdapter extends BaseAdapter {
	final EditMyStockActivity activity;
	final ArrayList<String> codes;
	final ArrayList<String> names;

	StockListAdapter(EditMyStockActivity activity, ArrayList<String> codes, ArrayList<String> names) {
		this.activity = activity;
		this.codes = codes;
		this.names = names;
	}

	@Override
	public int getCount() {
		return codes.size();
	}

	@Override
	public Object getItem(int position) {
		return codes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row looks up its three views and stores them in a holder tag;
		// recycled rows reuse that tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.quote_mystock_item, parent, false);
			StockItemHolder holder = new StockItemHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.mystock_check);
			holder.codeView = (TextView) convertView.findViewById(R.id.mystock_code);
			holder.nameView = (TextView) convertView.findViewById(R.id.mystock_name);
			convertView.setTag(holder);
		}
		final StockItemHolder holder = (StockItemHolder) convertView.getTag();
		holder.codeView.setText(codes.get(position));
		// Names can arrive later than codes, so a position past the end of names shows an empty
		// name; with 5 codes and 0 names, five rows show blank names.
		holder.nameView.setText(position < names.size() ? names.get(position) : "");
		holder.checkBox.setChecked("true".equals(activity.checkedFlags.get(codes.get(position))));
		// The listener is replaced on every bind, so a recycled row writes the flag of the
		// position it now shows; isChecked already reflects the click's toggle.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.checkedFlags.put(codes.get(position), holder.checkBox.isChecked() ? "true" : "false");
				activity.selectAllCheckBox.setChecked(activity.isAllChecked());
			}
		});
		return convertView;
	}
}
