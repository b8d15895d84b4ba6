package com.wellebex.winner.application.hsactivity.base.activity;

import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;

/**
 * Base of a screen with two tabs side by side at its top (the layout's product_finance_btn on the
 * left, product_store_btn on the right); a tap picks one.
 */
public abstract class AbstractDoubleTitleActivity extends AbstractActivity {

	protected TextView leftTab;

	protected TextView rightTab;

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		leftTab = (TextView) findViewById(R.id.product_finance_btn);
		rightTab = (TextView) findViewById(R.id.product_store_btn);
		if (leftTab != null && rightTab != null) {
			DoubleTitleTabClickListener listener = new DoubleTitleTabClickListener(this);
			leftTab.setOnClickListener(listener);
			rightTab.setOnClickListener(listener);
		}
	}

	protected abstract void onLeftTabSelected();

	protected abstract void onRightTabSelected();
}
