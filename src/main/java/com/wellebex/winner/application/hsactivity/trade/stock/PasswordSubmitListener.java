package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;

/**
 * The submit button: checks the passwords (a type chosen, the old one given, the new one given
 * and typed twice alike), then asks to confirm the change.
 */
class PasswordSubmitListener implements View.OnClickListener {

	final PasswordActivity activity;

	PasswordSubmitListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object type = activity.pwdTypeSpinner.getSelectedItem();
		String newPwd = activity.newPwdEdit.getText().toString();
		String message = null;
		if (type == null) {
			message = "没有可修改的密码";
		} else if (activity.oldPwdEdit.length() == 0) {
			message = "请输入原密码";
		} else if (newPwd.length() == 0) {
			message = "请输入新密码";
		} else if (!newPwd.equals(activity.checkPwdEdit.getText().toString())) {
			message = "两次输入的新密码不一致";
		}
		if (message != null) {
			activity.showToast(message);
			return;
		}
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定修改" + type + "？")
				.setPositiveButton("确定", activity.getPositiveButtonOnClickListener())
				.setNegativeButton("取消", activity.getNegativeButtonOnClickListener())
				.show();
	}
}
