package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

/**
 * A tap on the exercisable amount puts it in the amount field.
 */
class QuanZhengAmountClickListener implements View.OnClickListener {

	final QuanZhengActivity activity;

	QuanZhengAmountClickListener(QuanZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.amountEdit.setText(activity.amountEnableView.getText());
	}
}
