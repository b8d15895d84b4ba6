package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Trade query rows that carry an operation (a cancel, a redeem): with option type 0 each row has
 * a button named by the option, whose tap tells the option callback the row's position.
 */
public class OptionAdapter extends TradeListAdapter2 {

	private String option;

	private int optionType;

	private OptionCallback callback;

	public OptionAdapter(Context context) {
		super(context);
	}

	/** Names the rows' operation. */
	public void addOption(String option) {
		this.option = option;
	}

	/** 0: a button on each row; other types show no button. */
	public void setOptionType(int optionType) {
		this.optionType = optionType;
	}

	public void setOptionCallback(OptionCallback callback) {
		this.callback = callback;
	}

	@Override
	protected LinearLayout newRow() {
		LinearLayout row = super.newRow();
		if (optionType == 0 && option != null) {
			Button button = new Button(context);
			button.setText(option);
			button.setFocusable(false);
			row.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return row;
	}

	@Override
	protected void bindRow(LinearLayout row, final int position) {
		View button = row.getChildAt(row.getChildCount() - 1);
		if (button instanceof Button) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.onAction(position);
					}
				}
			});
		}
	}
}
