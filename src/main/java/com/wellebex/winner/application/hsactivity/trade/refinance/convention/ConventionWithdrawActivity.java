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
	 * The row index chosen in WithdrawCancelListener. A 9017 reply deletes this row.
	 */
	int selectedIndex;
	
	@Override
	protected void onPacketResult(byte[] result, int id) {
		switch (id) {
		// The row is removed locally for immediate feedback, then the list is fetched again.
		case 9017: // 撤单应答
			showToast("撤单委托提交成功！");
			tradeQuery.deleteRow(selectedIndex);
			updateList(tradeQuery);
			queryWithdrawList();
			break;
		case 9018: // 可撤单列表应答
			tradeQuery = new TradeQuery(result);
			updateList(tradeQuery);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPacketRetry(byte[] result, int id) {
		// Retried replies are handled exactly like first replies.
		onPacketResult(result, id);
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
	protected boolean queryWithdrawList() {
		showProgressDialog();
		RefinanceConventionEntrustQuery reqPack = new RefinanceConventionEntrustQuery();
		reqPack.setActionIn("1");
		RequestSender.sendQuery(reqPack, listHandler, true);
		return true;
	}

	@Override
	public View.OnClickListener getCancelListener() {
		// Created once and shared by every row's cancel button.
		if (cancelListener == null) {
			cancelListener = new WithdrawCancelListener(this);
		}
		return cancelListener;
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// These values and the layout are set before super.onWellebexCreate, so the base setup sees
		// them. fieldConfig and withdrawMode are set only after it returns.
		this.pageType = 401;
		this.emptyListMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		this.fieldConfig = "1-21-22-2-4";
		this.withdrawMode = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
