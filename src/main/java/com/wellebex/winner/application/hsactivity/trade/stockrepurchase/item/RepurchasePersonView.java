package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.widget.EditText;

/**
 * The form of a private customised product (srp_kind 34): as the standard one, but the back date
 * is typed, at first the latest the term allows.
 */
public class RepurchasePersonView extends RepurchaseNormalView {

	public RepurchasePersonView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		dateBackView.setEnabled(true);
		setKeyboardType((EditText) dateBackView, 1);
	}

	@Override
	protected String getSrpKind() {
		return "34";
	}

	/** The back date typed, yyyyMMdd. */
	public String getDateBack() {
		return dateBackView.getText().toString();
	}
}
