package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;
import com.wellebex.winner.tools.StockColors;
import com.wellebex.winner.util.CommonUtils;

import java.util.List;

/**
 * The rows of a trade query under the list pages' titles: each row shows the listed columns two
 * by two, one pair under each title. With a colour type the values take the row's colour (0 by
 * buy/sell direction, 1 by income, as SixTradeView colours them).
 */
public class TradeListAdapter2 extends BaseAdapter {

	protected Context context;

	protected TradeQuery query;

	protected List<Integer> indexes;

	private int colorType = -1;

	private SixTradeView colors;

	public TradeListAdapter2(Context context) {
		this.context = context;
	}

	public void setData(TradeQuery query, List<Integer> indexes) {
		this.query = query;
		this.indexes = indexes;
	}

	public void setColorType(int colorType) {
		this.colorType = colorType;
	}

	/** The data row shown at the list position, or -1 for none. */
	public int getDataIndex(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return query == null ? 0 : query.getRowCount();
	}

	/** The query, on the row shown at the position. */
	@Override
	public Object getItem(int position) {
		query.setIndex(getDataIndex(position));
		return query;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = newRow();
		TextView[] values = (TextView[]) row.getTag();
		query.setIndex(getDataIndex(position));
		int color = StockColors.flatColor;
		if (colorType != -1) {
			if (colors == null) {
				colors = new SixTradeView(context);
			}
			color = colors.resolveColor(query, colorType);
		}
		for (int i = 0; i < values.length; i++) {
			values[i].setText(CommonUtils.formatValue(query.getTradeContent(indexes.get(i))));
			values[i].setTextColor(color);
		}
		bindRow(row, position);
		return row;
	}

	/** A row with a view per listed column, in columns of two. */
	protected LinearLayout newRow() {
		LinearLayout row = new LinearLayout(context);
		row.setPadding(8, 8, 8, 8);
		TextView[] values = new TextView[indexes.size()];
		LinearLayout column = null;
		for (int i = 0; i < values.length; i++) {
			if (i % 2 == 0) {
				column = new LinearLayout(context);
				column.setOrientation(LinearLayout.VERTICAL);
				row.addView(column, new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			values[i] = new TextView(context);
			values[i].setSingleLine(true);
			column.addView(values[i]);
		}
		row.setTag(values);
		return row;
	}

	/** Lets a subclass add to the row shown at the position. */
	protected void bindRow(LinearLayout row, int position) {
	}
}
