/*
 * Lists the rows of a TradeQuery as STXialaView children, each bound to its row index. When the
 * query has a status_name, a row shows the entrust price, amount and state in place of the code
 * and amount. Clicking a row checks only its radio button, moves the query's cursor to that index
 * and hands the query to the listener.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * 持仓列表：每条持仓一行（名称、代码、数量；委托则为名称、价格、数量和状态），点一行选中它并告诉监听者。
 */
public class TradeQueryListView extends LinearLayout {

	private TradeQuery query;
	private OnHoldingSelectedListener listener;

	public TradeQueryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		setOrientation(VERTICAL);
		removeAllViews();
	}

	public void setOnItemSelectedListener(OnHoldingSelectedListener listener) {
		this.listener = listener;
	}

	/** Shows the rows of the query. */
	public void setData(TradeQuery data) {
		this.query = data;
		removeAllViews();
		for (int i = 0; data != null && i < data.getRowCount(); i++) {
			STXialaView row = new STXialaView(getContext());
			row.bindData(data, i);
			if (data.getInfoByParam("status_name") != null) {
				// an order: its price, amount and state in place of a holding's code and amount
				row.stockCodeView.setText(data.getInfoByParam("entrust_price"));
				row.currentAmountView.setText(data.getInfoByParam("entrust_amount") + " " + data.getInfoByParam("status_name"));
			}
			final int index = i;
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(index);
				}
			});
			addView(row);
		}
	}

	private void select(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			((STXialaView) getChildAt(i)).radioButton.setChecked(i == index);
		}
		// The listener reads the chosen row through the shared query's cursor, so the index is set
		// before the call.
		query.setIndex(index);
		if (listener != null) {
			listener.onPriceSelected(query);
		}
	}
}
