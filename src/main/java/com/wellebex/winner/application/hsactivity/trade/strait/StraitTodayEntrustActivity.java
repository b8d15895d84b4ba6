/*
 * Lists today's orders that can still be cancelled and cancels them. requestData sends the
 * today-entrust query, and replies come into onDataReceived by function id: 1504 rebuilds and
 * shows the list, and 1005 reports a cancel. Secondary replies take the same path. Each row's
 * action button, labelled "撤单", uses one shared click listener, and the confirm dialog's buttons
 * come from separate helper listeners.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherCancelEntrustPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;

public class StraitTodayEntrustActivity extends TradeListActivity<SixInfoButtonViewBsName>{
	private View.OnClickListener cancelListener;
	int selectedIndex;

	@Override
	protected void onDataReceived(byte[] content, int index) {
		switch (index) {
		case 1504:
			// tradeQuery is replaced with each reply, so the list always shows the newest data.
			tradeQuery = new TradeQuery(content);
			showTradeQuery(tradeQuery);
			break;
		case 1005:
			OtherCancelEntrustPacket packet = new OtherCancelEntrustPacket(
					content);
			// An empty or "0" error number means the cancel was accepted; the list is then queried
			// again so the cancelled order drops out. Otherwise the server's error text is shown
			// and the list stays as it is.
			if (packet.getErrorNo().equals("")
					|| packet.getErrorNo().equals("0")) {
				showToast("撤单委托提交成功！");
				requestData();
			} else {
				showToast(packet.getErrorInfo());
			}
			break;
		}
	}

	@Override
	protected void onSecondaryDataReceived(byte[] content, int index) {
		// Secondary replies carry the same function ids, so they reuse onDataReceived unchanged.
		onDataReceived(content, index);
	}

	/**
	 * 初始化所有元素和变量
	 */
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// queryFunctionId and emptyMessage are set before the base create runs; pageId is set
		// after it.
		queryFunctionId = 1504;
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-4-9";
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.queryTodayEntrust(queryHandler);
		return true;
	}

	@Override
	public String getActionName() {
		return "撤单";
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new NegativeButtonListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new CancelEntrustDialogListener(this);
	}

	@Override
	public View.OnClickListener getActionClickListener() {
		// Created on first use and then reused, so every row shares one
		// EntrustCancelClickListener.
		if (cancelListener == null) {
			cancelListener = new EntrustCancelClickListener(this);
		}
		return cancelListener;

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
