/*
 * Handles the server reply to a reservation application. It rebuilds the page's shared tradeQuery
 * from the reply body, reads the apply and serial numbers, and shows a prompt dialog whose OK
 * button takes the page's confirm listener.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class EntrustApplyResultHandler extends MessageHandler {

	EntrustApplyResultHandler(final WinnerYuyueEntrustPage d){
		page = d;
	}
	final WinnerYuyueEntrustPage page;
	@Override
	public void onRequestEnd() {
	}

	@Override
	public void onResponse(Message message) {
		System.out.println("申请成功!");
		// The cast throws if message.obj is not an INetworkEvent, because this handler checks
		// nothing before it.
		INetworkEvent event = INetworkEvent.class.cast(message.obj);
		byte[] data = event.getMessageBody();
		page.tradeQuery = new TradeQuery(data);
		String str = "";
		// 读取信息
		String applyCode = page.tradeQuery.getInfoByParam("apply_no");
		String applyNumber = page.tradeQuery.getInfoByParam("serial_no");
		// The success text is set only when both fields are non-empty. Otherwise the dialog still
		// appears, with an empty message.
		if (!TextUtils.isEmpty(applyCode) && !TextUtils.isEmpty(applyNumber)) {
			str = "申请成功！申请编号为：" + applyNumber;
		}

		// 申请成功后弹出对话框，显示信息。
		final AlertDialog.Builder builder = new AlertDialog.Builder(page);
		builder.setTitle("提示");
		builder.setMessage(str);
		builder.setPositiveButton("确定", page.createConfirmListener());

		builder.show();
	}

}
