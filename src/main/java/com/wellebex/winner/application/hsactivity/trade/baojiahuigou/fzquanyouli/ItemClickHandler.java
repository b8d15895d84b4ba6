package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.items.ListParam;

/**
 * A tapped row of BjhgAgencyPage's list becomes the selected one (getListTradeQuery) and fills
 * the form fields of the business's list params with its columns.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {

	private final BjhgAgencyPage page;

	ItemClickHandler(BjhgAgencyPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TradeQuery query = page.getListTradeQuery();
		query.setIndex(position);
		for (ListParam param : page.getQueryParams()) {
			page.putValue(param.field, query.getInfoByParam(param.param));
		}
	}
}
