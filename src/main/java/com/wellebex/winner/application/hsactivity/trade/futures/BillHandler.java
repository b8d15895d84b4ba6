package com.wellebex.winner.application.hsactivity.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherClientBillPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * The bill screen's answers: the bill (1521, an HTML page) shows in the web view and may then be
 * confirmed; the confirmation (1008) is told in a toast. Each answer closes the progress dialog.
 */
class BillHandler extends MessageHandler {

	private final BillActivity activity;

	BillHandler(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		if (event.getFunctionId() == 1521) {
			String html = new OtherClientBillPacket(event.getMessageBody()).getCheckTabData();
			activity.contentWebView.loadDataWithBaseURL(null, "<html><body>" + html + "</body></html>", "text/html",
					"UTF-8", null);
			activity.confirmButton.setEnabled(true);
		} else if (event.getFunctionId() == 1008) {
			CommonUtils.showToast(activity, "账单确认成功");
		}
	}

	@Override
	public void onRequestFailed() {
		activity.dismissProgressDialog();
	}
}
