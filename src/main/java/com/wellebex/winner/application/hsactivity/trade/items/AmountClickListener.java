package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.shwjs.R;

/**
 * The quick amounts of the strait order form: an amount button puts its amount into the amount
 * field; 设置 shows the four amounts to edit, 保存 stores them.
 */
class AmountClickListener implements View.OnClickListener {

	private final StraitBuyEntrustView view;

	AmountClickListener(StraitBuyEntrustView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.trade_amount_btn) {
			view.showAmountSettings();
		} else if (v.getId() == R.id.trade_amount_set_btn) {
			view.saveAmountSettings();
		} else {
			view.amountEdit.setText(((Button) v).getText());
		}
	}
}
