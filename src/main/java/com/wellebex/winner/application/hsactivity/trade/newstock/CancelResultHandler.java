/*
 * Shows the outcome of a cancel request on WinnerYuyueCancelPage. The reply body is parsed into a
 * TradeQuery that replaces the page's query field. An alert then shows a success text containing
 * the serial_no value, and its positive button uses the page's createPositiveListener.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class CancelResultHandler extends MessageHandler {

	final WinnerYuyueCancelPage page;

	CancelResultHandler(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onMessage(Message msg) {
		System.out.println("取消托管申请成功!");
		byte[] data = INetworkEvent.class.cast(msg.obj).getMessageBody();
		page.query = new TradeQuery(data);
		String serialNumber = page.query.getInfoByParam("serial_no");
		// With no serial_no, the message stays empty, so the alert shows only its title and
		// button.
		String message = "";
		if (!TextUtils.isEmpty(serialNumber)) {
			message = "取消托管申请成功！申请编号为：" + serialNumber;
		}
		AlertDialog.Builder cancelDialog = new AlertDialog.Builder(page);
		cancelDialog.setTitle("提示");
		cancelDialog.setMessage(message);
		cancelDialog.setPositiveButton("确定", page.createPositiveListener());
		cancelDialog.show();
	}
}
