/*
 * Shows one row of a table packet as six text fields plus an action button that stays hidden until
 * setAction is called. bindItem moves the packet to the row and fills each view from the field at
 * the same index.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.items.ListItemView;
import com.wellebex.winner.util.CommonUtils;

/**
 * A third market quote (393) in 报价查询: name and trans type, price and amount, agreement number
 * and seat, with the list's action button.
 */
public class NewThridmarketQuoteView extends ListItemView {

	/**
	 * FIELDS and VIEWS are paired by index, so they must keep the same length and order.
	 */
	private static final String[] FIELDS = { "stock_name", "trans_type", "entrust_price", "entrust_amount", "confer_no",
			"seat_no" };
	private static final int[] VIEWS = { R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5 };

	private final Button actionButton;

	public NewThridmarketQuoteView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.trade_sixinfo_list_item_button, this, true);
		actionButton = (Button) findViewById(R.id.cancelBtn);
		actionButton.setVisibility(View.GONE);
	}

	@Override
	public void bindItem(TablePacket packet, int position) {
		// Moves the packet to this row first, so the reads that follow come from this row.
		packet.setIndex(position);
		for (int i = 0; i < FIELDS.length; i++) {
			((TextView) findViewById(VIEWS[i])).setText(CommonUtils.formatValue(packet.getInfoByParam(FIELDS[i])));
		}
	}

	@Override
	public void setAction(String actionName, View.OnClickListener listener, int position) {
		actionButton.setText(actionName);
		// The tag carries the row position, so a listener shared by all rows can tell which row
		// was clicked.
		actionButton.setTag(position);
		actionButton.setOnClickListener(listener);
		actionButton.setVisibility(View.VISIBLE);
	}
}
