package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.items.OnHoldingSelectedListener;

/**
 * 担保品提交/返还's holdings list: a tapped holding's code goes into the form (and is looked up).
 */
class HoldingClickListener implements OnHoldingSelectedListener {

	private final DanBWDActivity activity;

	HoldingClickListener(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPriceSelected(TradeQuery holding) {
		activity.setStockCode(holding.getInfoByParam("stock_code"), holding.getInfoByParam("exchange_type"),
				activity.exchangeType, holding.getInfoByParam("stock_account"));
	}
}
