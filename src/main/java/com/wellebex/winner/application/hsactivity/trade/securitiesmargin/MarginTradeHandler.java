package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ExchangeManager;

import java.util.HashMap;

/**
 * Receives the margin home's answers: the account info (function 3) and the credit info (705)
 * go into the current session. A failed one shows a dialog whose buttons ask again: the positive
 * one the credit info, the negative one the account info.
 */
class MarginTradeHandler extends Handler {

	private final MarginTradeActivity activity;

	MarginTradeHandler(MarginTradeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		activity.dismissProgressDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		TradeQuery answer = new TradeQuery(event.getMessageBody());
		ExchangeManager session = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession();
		if (!"0".equals(answer.getErrorNo()) || session == null) {
			new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(answer.getErrorInfo())
					.setPositiveButton("重查信用信息", activity.getPositiveButtonOnClickListener())
					.setNegativeButton("重查账户信息", activity.getNegativeButtonOnClickListener()).show();
			return;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		answer.setIndex(0);
		for (String name : answer.getColumns()) {
			info.put(name, answer.getInfoByParam(name));
		}
		if (event.getFunctionId() == 3) {
			session.setAccountInfo(info);
		} else {
			session.setCreditInfo(info);
		}
	}
}
