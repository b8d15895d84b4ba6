/*
 * Lists entrusts that can still be cancelled and handles the cancel reply. requestData asks for
 * entrusts with action "1". The row click listener and the dialog button listeners come from the
 * getters below. When a reply with id 334 arrives, a toast shows the entrust number if there is
 * one, the row at selectedRow is deleted and the list is requested again.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketTradeView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 点击撤单
 */
public class NewthridmarketWeiTuoCheDanActivity extends
				TradeListActivity<NewThridmarketTradeView> {
	private View.OnClickListener	operateClickListener;
	/**
	 * The row chosen for cancelling; it is -1 until set. onSecondaryDataReceived deletes this row,
	 * so it must point at the cancelled row when the 334 reply arrives.
	 */
	int	                          selectedRow	= -1;

	@Override
	protected void onSecondaryDataReceived(byte[] data, int to) {
		if (to == 334) {
			ThirdMarketCancelEntrustPacket packet = new ThirdMarketCancelEntrustPacket(
							data);
			// A number that is blank after trimming gives the short message; otherwise the
			// untrimmed number is appended.
			String message = CommonUtils
							.isEmptyString(packet.getEntrustNo().trim()) ? "撤单委托提交成功！"
							: "撤单委托提交成功！委托号：" + packet.getEntrustNo();
			showToast(message);
			// 撤单成功后删除原来的行
			tradeQuery.deleteRow(selectedRow);
			// 刷新列表
			requestData();
		}
	}

	@Override
	public String getActionName() {
		return "撤单";
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new CancelNegativeListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new CancelPositiveListener(this);
	}

	@Override
	protected boolean requestData() {
		ThirdMarketEntrustQuery query = new ThirdMarketEntrustQuery();
		query.setActionIn("1");
		query.setSortDirection("1");
		query.setMarketFlag("1");
		RequestSender.sendQuery(query, queryHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getActionClickListener() {
		// Created once and then reused as the action listener for every row.
		if (operateClickListener == null) {
			operateClickListener = new CancelClickListener(this);
		}
		return operateClickListener;
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		queryFunctionId = 333;
		emptyMessage = "今天没有可以撤单委托！";
		setContentView(R.layout.trade_newthridmarket_quotequery_activity);
		TextView operate = (TextView) findViewById(R.id.operate);
		operate.setText("操作");
		super.onWellebexCreate(bundle);
		pageId = "1-21-8-9";
	}

}
