/*
 * Lists cancellable agreed-repurchase entrusts and cancels one. requestData sends the entrust
 * query, and answer 9018 replaces tradeQuery and redraws the list. A row's action button opens a
 * confirm dialog through WithdrawCancelListener, and confirming sends the withdraw through
 * WithdrawConfirmListener. Answer 9017 removes the row stored in selectedIndex, redraws, and
 * requests the list again. selectedIndex and tradeQuery are shared with those listeners, which
 * read and write them directly.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 约定购回撤单
 * 
 */
public class ConventionWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	
	private View.OnClickListener cancelListener;
	/**
	 * Row picked in the last cancel click, read when answer 9017 arrives to delete that same row.
	 */
	int selectedIndex;
	
	@Override
	protected void onDataReceived(byte[] result, int id) {
		switch (id) {
		case 9017: // 撤单应答
			showToast("撤单委托提交成功！");
			// The row is removed locally so the list updates at once. requestData then reloads the
			// list.
			tradeQuery.deleteRow(selectedIndex);
			showTradeQuery(tradeQuery);
			requestData();
			break;
		case 9018: // 可撤单列表应答
			tradeQuery = new TradeQuery(result);
			showTradeQuery(tradeQuery);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSecondaryDataReceived(byte[] result, int id) {
		// Secondary answers are routed through the same switch.
		onDataReceived(result, id);
	}

	@Override
	public String getActionName() {
		return "撤单";
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new WithdrawNegativeListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new WithdrawConfirmListener(this);
	}

	@Override
	protected boolean requestData() {
		// Function 9018 is the answer to this request.
		showProgressDialog();
		RefinanceConventionEntrustQuery reqPack = new RefinanceConventionEntrustQuery();
		reqPack.setActionIn("1");
		RequestSender.sendQuery(reqPack, queryHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getActionClickListener() {
		// Created on first use and reused for every row.
		if (cancelListener == null) {
			cancelListener = new WithdrawCancelListener(this);
		}
		return cancelListener;
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// These values and the layout are set before super.onWellebexCreate, so the base setup sees
		// them. pageId and lazyLoad are set only after it returns.
		this.queryFunctionId = 401;
		this.emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		this.pageId = "1-21-22-2-4";
		this.lazyLoad = true;
	}

	@Override
	protected void onResume() {
		// Only the base class's resume runs.
		super.onResume();
	}
}
