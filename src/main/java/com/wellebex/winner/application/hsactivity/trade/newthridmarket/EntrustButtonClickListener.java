package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.util.CommonUtils;

/**
 * The third market form's buttons: the price steps by 0.01 and the amount by 1000 (a lot), never
 * below 0; submit asks to confirm the order once the stock accounts are known.
 */
class EntrustButtonClickListener implements View.OnClickListener {

	final NewthridmarketEntrustBaseActivity activity;

	EntrustButtonClickListener(NewthridmarketEntrustBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.price_reduce_bt || id == R.id.price_add_bt) {
			step(activity.priceEt, id == R.id.price_add_bt ? 0.01 : -0.01, 2);
		} else if (id == R.id.numberreduce_bt || id == R.id.numberadd_bt) {
			step(activity.amountEt, id == R.id.numberadd_bt ? 1000 : -1000, 0);
		} else if (id == R.id.submit_button && activity.isAccountLoaded()) {
			activity.confirmEntrust();
		}
	}

	private static void step(EditText field, double step, int decimals) {
		double value = Math.max(0, CommonUtils.toFloat(field.getText().toString()) + step);
		field.setText(CommonUtils.formatNumber(decimals, String.valueOf(value)));
	}
}
