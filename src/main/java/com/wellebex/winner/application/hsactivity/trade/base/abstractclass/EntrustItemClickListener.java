package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * A tap on a row of the order page's list puts the row's list field (getListParam) into the form.
 */
class EntrustItemClickListener implements AdapterView.OnItemClickListener {

	final WinnerTradeEntrustPage page;

	EntrustItemClickListener(WinnerTradeEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TradeQuery query = page.getListTradeQuery();
		String param = page.getListParam();
		if (query != null && param != null) {
			query.setIndex(position);
			page.onListClicked(query.getInfoByParam(param));
		}
	}
}
