package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;

/**
 * The holding kind to sell (position 0 original "0", 1 traded "1"): kept as the stock kind, and
 * the kind's sellable amount asked again.
 */
class CarbonTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	private final CarbonSellActivity activity;

	CarbonTypeSelectedListener(CarbonSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.stockKind = String.valueOf(position);
		activity.submitEntrust(((TextView) activity.findViewById(R.id.entrust_price_et)).getText().toString());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
