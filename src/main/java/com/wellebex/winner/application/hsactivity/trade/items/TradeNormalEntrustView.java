package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.view.TradeEntrustView;

/**
 * The ordinary order form (a limit order): code, name, account, price, amount, enable amount.
 */
public class TradeNormalEntrustView extends TradeEntrustView {

	public TradeNormalEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_normal_entrust_view;
	}
}
