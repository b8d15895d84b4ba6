/*
 * Touches only the fields: no dialog, no request, and the password type spinner keeps its choice.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

/**
 * The reset button: empties the three password fields.
 */
class PasswordResetListener implements View.OnClickListener {

	final PasswordActivity activity;

	PasswordResetListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// These are the same three clears PasswordHandler makes after a successful change.
		activity.oldPwdEdit.setText("");
		activity.newPwdEdit.setText("");
		activity.checkPwdEdit.setText("");
	}
}
