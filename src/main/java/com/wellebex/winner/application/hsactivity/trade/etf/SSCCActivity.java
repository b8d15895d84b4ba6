/*
 * Lists cancellable ETF orders and sends cancels for them. onWellebexCreate maps the activity_id
 * extra to actionType "4", "5" or "1", which picks the list query in requestData and the cancel
 * call in WithdrawConfirmListener. Replies land in onDataReceived: list function ids rebuild
 * tradeQuery and show it, while cancel ids toast the outcome and reload the list.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsNameForETF;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * ETF系统－撤单  查询
 * */
public class SSCCActivity extends TradeListActivity<SixInfoButtonViewBsNameForETF>{
	/**
	 * 操作点击监听
	 */
	private View.OnClickListener clickListener;
	/**
	 * Holds "1", "4" or "5", mapped from activity_id in onWellebexCreate.
	 */
	String actionType;
	int queryStatus;

	@Override
	protected void onDataReceived(byte[] bytes, int aFunctionId) {
		TablePacket packet;
		switch (aFunctionId) {
		// Function ids 7711, 28430 and 28431 are cancel replies; a reply with answer data counts
		// as success, and the list is then requested again.
		case 7711:
		case 28430:
		case 28431:
			packet = new TablePacket(bytes);
			if (packet.getAnsDataObj() != null) {
				showToast("撤单委托提交成功！");
				showTradeQuery(tradeQuery);
				requestData();
			} else {
				showToast("撤单委托提交失败！");
			}
			break;
		// Ids 7723, 9836 and 9838 are list replies, each of which replaces tradeQuery, the object
		// the dialog listeners read.
		case 7723:
		case 9836:
		case 9838:
			tradeQuery = new TradeQuery(bytes);
			showTradeQuery(tradeQuery);
			break;
		}
	}

	@Override
	protected void onSecondaryDataReceived(byte[] data, int aFunctionId) {
		// Secondary replies go through the same dispatch as primary ones.
		onDataReceived(data, aFunctionId);
	}

	@Override
	public String getActionName() {
		return "撤单";
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new WithdrawCancelListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new WithdrawConfirmListener(this);
	}
	@Override
	protected boolean requestData() {
		showProgressDialog();
		// Actions 4 and 5 each have their own list query; any other value uses the default
		// withdraw list.
		int action = Integer.valueOf(actionType);
		if(action == 4){
			RequestSender.queryWithdrawListType4(queryHandler);
		}else if(action == 5){
			RequestSender.queryWithdrawListType5(queryHandler);
		}else{
			RequestSender.queryWithdrawList(queryHandler);
		}
		return true;
	}
	/**
	 * 获取操作点击监听
	 */
	@Override
	public View.OnClickListener getActionClickListener() {
		// The listener is created once and reused for every row.
		if (clickListener == null)
			clickListener = new CancelOrderClickListener(this);
		return clickListener;
	}
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// These fields and the layout are set before super.onWellebexCreate so they are in place
		// when it runs.
		queryFunctionId = 7723;
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		TextView view = (TextView)findViewById(R.id.operate);
		view.setText("操作");
		actionType = this.getIntent().getStringExtra("activity_id");
		// Only these two ids get actions 4 and 5; any other activity_id falls back to 1.
		if(actionType.equals("1-21-13-2-7")){
			actionType = "4";
		}else if(actionType.equals("1-21-13-2-8")){
			actionType = "5";
		}else{
			actionType = "1";
		}
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
