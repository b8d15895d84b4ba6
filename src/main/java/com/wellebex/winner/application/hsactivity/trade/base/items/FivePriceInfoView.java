package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.util.CommonUtils;

/**
 * The five offers (卖5 to 卖1) over the five bids (买1 to 买5) of a stock, with its up and down
 * limits; with detail shown, each level also shows its amount in lots. Tapping a level tells the
 * listener its price.
 */
public class FivePriceInfoView extends LinearLayout {

	private static final String[] LABELS = { "卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5" };

	private final TextView[] prices = new TextView[10];

	private final TextView[] amounts = new TextView[10];

	private final TextView limitView;

	private OnFivePriceSelectedListener listener;

	public FivePriceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (int i = 0; i < LABELS.length; i++) {
			LinearLayout row = new LinearLayout(context);
			TextView label = new TextView(context);
			label.setText(LABELS[i]);
			prices[i] = new TextView(context);
			amounts[i] = new TextView(context);
			for (TextView view : new TextView[] { label, prices[i], amounts[i] }) {
				row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			final String direction = i < 5 ? "1" : "2";
			final TextView price = prices[i];
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onPriceSelected(direction, null, price.getText().toString());
					}
				}
			});
			addView(row);
		}
		limitView = new TextView(context);
		addView(limitView);
	}

	public void setOnPriceSelectedListener(OnFivePriceSelectedListener listener) {
		this.listener = listener;
	}

	/** Shows or hides the amount of each level. */
	public void setShowDetail(boolean show) {
		for (TextView amount : amounts) {
			amount.setVisibility(show ? VISIBLE : GONE);
		}
	}

	/** Shows the levels of the quote, whose current row is the stock's; zero levels stay empty. */
	public void setQuote(EntrustResult stock, QuoteRealTimePacket quote) {
		for (int level = 1; level <= 5; level++) {
			show(5 - level, stock, quote.getSellPrice(level), quote.getSellAmount(level));
			show(4 + level, stock, quote.getBuyPrice(level), quote.getBuyAmount(level));
		}
	}

	/** Shows a push when it carries the stock. */
	public void updateAutoQuote(QuoteRtdAutoPacket packet, EntrustResult stock) {
		if (packet.setAnsCodeInfo(stock.getCodeInfo())) {
			setQuote(stock, packet);
		}
	}

	public void setLimitPrices(String upperLimit, String lowerLimit) {
		limitView.setText("涨停 " + upperLimit + "  跌停 " + lowerLimit);
	}

	/** Empties the levels and the limits. */
	public void clear() {
		for (int i = 0; i < prices.length; i++) {
			prices[i].setText("");
			amounts[i].setText("");
		}
		limitView.setText("");
	}

	private void show(int row, EntrustResult stock, float price, long amount) {
		boolean shown = price > 0;
		prices[row].setText(shown ? CommonUtils.formatPrice(stock.getCodeInfo(), price) : "");
		amounts[row].setText(shown ? String.valueOf(amount / 100) : "");
	}
}
