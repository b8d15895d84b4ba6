package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;

/**
 * A registration row's 操作 button: the row (the button's tag) becomes tradeQuery's current one and
 * the modify/cancel popup opens at it.
 */
class QueryItemClickListener implements View.OnClickListener {

	private final CashQueryActivity activity;

	QueryItemClickListener(CashQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tradeQuery.setIndex((Integer) v.getTag());
		activity.showOperaPopup(v);
	}
}
