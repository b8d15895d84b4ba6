/*
 * Builds one row view per query row: getView reuses a recycled view of rowClass or makes one by
 * reflection, then binds it to the row's position. When setAction has given a listener,
 * SixTradeButtonView rows bind through bindCancelButton with the action text; otherwise their
 * button is hidden and the row binds plainly.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.base.items.PageController;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;

/**
 * The rows of a trade query, each a row view of the given class; rows with a button get the
 * action's text and listener (and no button without one).
 */
public class TradeRowAdapter extends BaseAdapter {

	private Context context;
	private TradeQuery query;
	private Class<? extends PageController> rowClass;
	private String actionName;
	private View.OnClickListener actionListener;

	public TradeRowAdapter(Context context, TradeQuery query, Class<? extends PageController> rowClass) {
		this.context = context;
		this.query = query;
		this.rowClass = rowClass;
	}

	/** The text and listener of the rows' button. */
	public void setAction(String actionName, View.OnClickListener actionListener) {
		this.actionName = actionName;
		this.actionListener = actionListener;
	}

	@Override
	public int getCount() {
		// A null query counts as zero rows.
		return query == null ? 0 : query.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PageController row;
		// isInstance is false for a null convertView or one of another class, so those get a fresh
		// row.
		if (rowClass.isInstance(convertView)) {
			row = (PageController) convertView;
		} else {
			try {
				// The row class needs a public constructor taking a Context; any failure here is
				// rethrown unchecked.
				row = rowClass.getConstructor(Context.class).newInstance(context);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		if (row instanceof SixTradeButtonView && actionListener != null) {
			((SixTradeButtonView) row).bindCancelButton(query, position, actionName, actionListener);
		} else {
			if (row instanceof SixTradeButtonView) {
				((SixTradeButtonView) row).cancelButton.setVisibility(View.GONE);
			}
			row.bindData(query, position);
		}
		return row;
	}
}
