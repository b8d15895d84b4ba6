package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

/**
 * A trade list read a page at a time: requestData puts the page's position_str and request_num
 * into its query with setPagingParams; the "更多" button under the list asks for the rows after
 * the last one shown, which are added to the list.
 */
public class TradePagingListActivity extends TradeAbstractListActivity {

	/** The rows a page asks for. */
	protected int pageSize = 20;

	/** position_str of the row the next page follows; empty for the first page. */
	protected String positionStr = "";

	private Button moreButton;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		moreButton = new Button(this);
		moreButton.setText("更多");
		moreButton.setVisibility(View.GONE);
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadNextPage();
			}
		});
		getTradeListView().addFooterView(moreButton);
	}

	/** Puts the page's position_str and request_num into the query. */
	protected void setPagingParams(TablePacket packet) {
		packet.setInfoByParam("position_str", positionStr);
		packet.setInfoByParam("request_num", String.valueOf(pageSize));
	}

	/** Asks for the rows after the last one shown. */
	public void loadNextPage() {
		tradeQuery.setIndex(tradeQuery.getRowCount() - 1);
		positionStr = tradeQuery.getInfoByParam("position_str");
		requestData();
	}

	@Override
	protected void showTradeQuery(TradeQuery query) {
		int rows = query.getRowCount();
		if (positionStr != null && positionStr.length() > 0 && tradeQuery != null) {
			tradeQuery.addPacket(query);
			query = tradeQuery;
		}
		positionStr = "";
		super.showTradeQuery(query);
		moreButton.setVisibility(rows >= pageSize ? View.VISIBLE : View.GONE);
	}
}
