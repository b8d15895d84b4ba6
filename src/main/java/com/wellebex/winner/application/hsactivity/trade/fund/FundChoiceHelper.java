package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * The fund risk notice a screen may ask once a session (needChoiceCheck): confirming it keeps
 * "is_choice" = "true" in the session and tells the handler (an empty message), declining closes
 * the screen.
 */
class FundChoiceHelper {

	final AbstractFundActivity activity;
	final Handler handler;

	FundChoiceHelper(AbstractFundActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	void checkChoice() {
		new AlertDialog.Builder(activity).setTitle("风险提示").setMessage("基金投资有风险，是否确认已了解基金的风险？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
								.getUserInfoMap().put("is_choice", "true");
						if (handler != null) {
							handler.sendEmptyMessage(0);
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).show();
	}
}
