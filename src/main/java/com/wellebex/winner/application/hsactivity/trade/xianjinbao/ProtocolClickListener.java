package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * A protocol's name: its text (the view's tag) is shown to read.
 */
class ProtocolClickListener implements View.OnClickListener {

	private final CashRegisterActivity activity;

	ProtocolClickListener(CashRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle(((TextView) v).getText()).setMessage((String) v.getTag())
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
