package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.model.EntrustResult;

import java.util.ArrayList;

/**
 * The head of a stock's quote screen: its name and code, its last price and its change.
 */
public class ColligateHeadView extends LinearLayout {

	private static final byte[] FIELDS = { 2, 49, 50, 51 };
	private static final int RISE_COLOR = 0xFFE00000;
	private static final int FALL_COLOR = 0xFF008000;

	private final TextView nameView;
	private final TextView priceView;
	private EntrustResult stock;

	public ColligateHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		nameView = new TextView(context);
		priceView = new TextView(context);
		addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(priceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/** The head shows stock; adds the quote fields it needs (price, change, previous close). */
	public void addFieldIds(EntrustResult stock, ArrayList<Byte> fieldIds) {
		this.stock = stock;
		for (byte id : FIELDS) {
			fieldIds.add(Byte.valueOf(id));
		}
	}

	/** Shows the stock's data as it is now. */
	public void refresh() {
		if (stock == null) {
			return;
		}
		nameView.setText((stock.getStockName() == null ? "" : stock.getStockName() + " ") + stock.getCode());
		float ratio = stock.getPrevClose() > 0 ? stock.getChange() * 100 / stock.getPrevClose() : 0;
		priceView.setText(String.format("%.2f  %+.2f  %+.2f%%", stock.getPrice(), stock.getChange(), ratio));
		float change = stock.getChange();
		priceView.setTextColor(change > 0 ? RISE_COLOR : change < 0 ? FALL_COLOR : 0xFF000000);
	}

	/** Empties the head until the next stock's data. */
	public void reset() {
		stock = null;
		nameView.setText("");
		priceView.setText("");
	}
}
