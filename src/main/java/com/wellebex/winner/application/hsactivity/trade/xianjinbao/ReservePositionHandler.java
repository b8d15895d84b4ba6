package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;

/**
 * The answers of the reserve screen: the registration (7470, its first row) gives the product and
 * its reserve, amount and term (none: 长期有效); a setting's answer, done, asks for the
 * registration again and tells the result.
 */
class ReservePositionHandler extends Handler {

	private final FundsReservePositionSetActivity activity;

	ReservePositionHandler(FundsReservePositionSetActivity activity) {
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
		CashProductRegQuery answer = new CashProductRegQuery(event.getMessageBody());
		if (!"0".equals(answer.getErrorNo())) {
			CommonUtils.showMessage(activity, answer.getErrorInfo());
		} else if (event.getFunctionId() == 7470) {
			if (answer.getRowCount() > 0) {
				answer.setIndex(0);
				activity.fundCode = answer.getInfoByParam("fund_code");
				activity.reserveAmountText.setText(answer.getInfoByParam("ofcash_balance"));
				String expiry = answer.getInfoByParam("expiry_date");
				activity.longTermCheck.setChecked(CommonUtils.isEmpty(expiry));
				if (!CommonUtils.isEmpty(expiry)) {
					activity.expiryEdit.setText(expiry);
				}
			}
		} else {
			activity.queryPosition();
			CommonUtils.showMessage(activity, "设置成功");
		}
	}
}
