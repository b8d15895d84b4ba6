/*
 * Lists refinance loan entrusts that can be withdrawn and withdraws the one picked. requestData
 * sends the entrust query, and the 9055 reply becomes the shown tradeQuery. Each row's action
 * button opens a confirmation through LoanWithdrawItemClickListener, which records selectedIndex,
 * and LoanWithdrawConfirmListener sends the withdraw on confirm. The 9052 reply removes that row
 * locally and queries the list again.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 融资撤单列表
 * 
 * 
 */
public class LoanWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	/*
	 * 选中的行索引
	 */
	int selectedIndex;
	/**
	 * Created on first request and reused for every row.
	 */
	private View.OnClickListener itemClickListener;

	@Override
	protected void onDataReceived(byte[] bytes, int functionId) {
		switch (functionId) {
		case 9055:
			tradeQuery = new TradeQuery(bytes);
			showTradeQuery(tradeQuery);
			break;
		case 9052:
			showToast("撤单委托提交成功！");
			// Removes the withdrawn row at once, using the index the item listener stored, before
			// requestData reloads the list.
			tradeQuery.deleteRow(selectedIndex);
			showTradeQuery(tradeQuery);
			requestData();
			break;
		}
	}

	@Override
	protected void onSecondaryDataReceived(byte[] bytes, int functionId) {
		onDataReceived(bytes, functionId);
	}

	@Override
	public String getActionName() {
		return "撤单";
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new LoanWithdrawCancelListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new LoanWithdrawConfirmListener(this);
	}

	@Override
	protected boolean requestData() {
		this.showProgressDialog();
		//下发撤单查询请求
		RefinanceLoanEntrustQuery entrustQuery = new RefinanceLoanEntrustQuery();
		entrustQuery.setActionIn("1");
		RequestSender.sendQueryRequest(entrustQuery, this.queryHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getActionClickListener() {
		if (itemClickListener == null) 
			itemClickListener = new LoanWithdrawItemClickListener(this);
		return itemClickListener;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// queryFunctionId, emptyMessage and the layout are assigned before the base create call,
		// and pageId and lazyLoad after it, so moving them changes what that call sees.
		queryFunctionId = 401;
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-22-1-4";
		lazyLoad = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
