package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.winner.util.CommonUtils;

/**
 * A fund cancel came back without the cancelled order: shows the server's text, else a failure.
 */
class CancelFailureTask implements Runnable {

	final FundEntrustHandler handler;
	final FundCancelEntrustPacket packet;

	CancelFailureTask(FundEntrustHandler handler, FundCancelEntrustPacket packet) {
		this.handler = handler;
		this.packet = packet;
	}

	@Override
	public void run() {
		String info = packet.getErrorInfo();
		CommonUtils.showDialog(handler.activity, CommonUtils.isEmpty(info) ? "基金撤单失败！" : info);
	}
}
