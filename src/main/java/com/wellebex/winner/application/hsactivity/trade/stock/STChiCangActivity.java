/*
 * Shows the holdings list together with an asset summary view. onWellebexCreate picks
 * queryFunctionId from the counter settings and sets the layout and list behaviour before the
 * parent's create. After it, onWellebexCreate derives isCredit from the session trade type and
 * binds three header views. Each requestData clears and refreshes the asset view, then uses three
 * runtime flags to choose between a plain holdings query and a credit-aware one.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.items.TradeZiChanView;
import com.wellebex.winner.network.RequestSender;

/**
 * 持仓
 * 
 */
public class STChiCangActivity extends TradeListActivity<SixInfoViewIncome> {

	private TradeZiChanView assetView;
	// 是否融资融券
	private boolean isCredit;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		queryFunctionId = 403;
		if (WinnerApplication.getInstance().getRuntimeConfig().isSeparateCounter()) {
			queryFunctionId = 1503;
		} else if (WinnerApplication.getInstance().getRuntimeConfig().isExtendedCounter()) {
			queryFunctionId = 13008;
		}
		
		// Margin trading overrides both counter choices and restores 403 even when a separate or
		// extended counter was picked above.
		if (WinnerApplication.getInstance().getRuntimeConfig().isMarginTrading())
		{
			queryFunctionId = 403;
		}
		
		emptyMessage = "当前您没有持仓！";
		// The layout is set here so that findViewById and getTradeListView below operate on it.
		setContentView(R.layout.trade_stock_chicang_activity);

		assetView = (TradeZiChanView) findViewById(R.id.trade_zichan_view);
		this.getTradeListView().setOnCreateContextMenuListener(this);
		this.getTradeListView().setTextFilterEnabled(false);
		this.getTradeListView().requestFocus();
		this.getTradeListView().requestFocusFromTouch();

		super.onWellebexCreate(savedInstanceState);

		int accounttype = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null
				? WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
				.getTradeType().getId() : 1;
		// Trade types other than 1 and 3, such as 2, leave isCredit at its default of false.
		if (accounttype == 1) {
			isCredit = false;
		} else if (accounttype == 3) {
			isCredit = true;
		}
		pageId = "1-21-4-6";

		headerViews[0] = (TextView) findViewById(R.id.leftview);
		headerViews[1] = (TextView) findViewById(R.id.centerview);
		headerViews[2] = (TextView) findViewById(R.id.rightview);
		
		//needzichan为1时不显示资产部分
		if(getIntent() != null && "1".equals(getIntent().getStringExtra("needzichan"))) {
			assetView.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean requestData() {

		assetView.clearData();

		assetView.requestData();

		final boolean isBargainCredit = WinnerApplication.getInstance().getRuntimeConfig()
				.isBargainCredit();
		boolean isMarginTrading = WinnerApplication.getInstance().getRuntimeConfig().isMarginTrading();
		boolean isBargainMarginTrading = WinnerApplication.getInstance().getRuntimeConfig().isBargainMarginTrading();
		// With bargain credit on, the plain query with null arguments is sent only when both
		// margin flags are off. Every other combination, including the whole non-bargain case,
		// sends the credit query with isCredit.
		if (isBargainCredit) {
			if (!isMarginTrading && !isBargainMarginTrading) { // 普通交易
				RequestSender.queryHoldings(queryHandler, null, null);
			} else { // 融资融券交易
				RequestSender.queryHoldingsByCredit(queryHandler, null, isCredit);
			}
		} else {
			// 查询用户指定的持仓（普通 或 融资融券）
			RequestSender.queryHoldingsByCredit(queryHandler, null, isCredit);
		}
		return true;
	}
}
