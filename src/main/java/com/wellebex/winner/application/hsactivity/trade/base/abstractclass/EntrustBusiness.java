package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.business.TradeEntrustBusiness;

/**
 * The base of the order entry pages' business classes (TradeEntrustBusiness): a service of its
 * WinnerTradeEntrustPage. It adds no views under the form.
 */
public abstract class EntrustBusiness extends AbstractTradeService implements TradeEntrustBusiness {

	public EntrustBusiness(WinnerTradeEntrustPage page) {
		super(page);
	}

	public WinnerTradeEntrustPage getEntrustPage() {
		return (WinnerTradeEntrustPage) getPage();
	}

	@Override
	public View onCreateEntrustViews() {
		return null;
	}
}
