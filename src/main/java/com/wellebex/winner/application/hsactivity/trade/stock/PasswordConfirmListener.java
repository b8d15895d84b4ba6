package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;

import java.util.Arrays;

/**
 * Confirms the change: sends the chosen password's type (1 trade, 2 fund, 3 communication) with
 * the old and the new password.
 */
class PasswordConfirmListener implements DialogInterface.OnClickListener {

	private static final String[] TYPES = { "交易密码", "资金密码", "通讯密码" };

	final PasswordActivity activity;

	PasswordConfirmListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int type = Arrays.asList(TYPES).indexOf(activity.pwdTypeSpinner.getSelectedItem()) + 1;
		activity.showProgressDialog();
		RequestSender.changePassword(activity.handler, String.valueOf(type),
				activity.oldPwdEdit.getText().toString(), activity.newPwdEdit.getText().toString());
	}
}
