package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * The password change's answer: a done change empties the fields and says so; a refused one
 * shows the server's text.
 */
class PasswordHandler extends MessageHandler {

	final PasswordActivity activity;

	PasswordHandler(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		activity.oldPwdEdit.setText("");
		activity.newPwdEdit.setText("");
		activity.checkPwdEdit.setText("");
		CommonUtils.showDialog(activity, "密码修改成功！");
	}

	@Override
	protected void onErrorEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		super.onErrorEvent(event);
	}
}
