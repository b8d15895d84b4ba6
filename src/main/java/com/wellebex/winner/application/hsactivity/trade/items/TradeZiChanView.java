/*
 * Shows an account's funds summary in four text views. requestData sends the fund query with the
 * inner handler, whose network callback parses the answer into a TradeQuery and hands it to
 * showData. showData picks one row and copies four balance fields into the views, and clearData
 * puts "--" into all four.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.MessageHandler;

/**
 * 资产概要：总资产、市值、可用资金、可取资金（人民币），从资金查询得到。
 */
public class TradeZiChanView extends LinearLayout {

	private TextView assetView;
	private TextView marketView;
	private TextView enableView;
	private TextView fetchView;

	/**
	 * Created once per view and reused for every request, so each answer to repeated requestData
	 * calls lands in the same four views.
	 */
	private MessageHandler handler = new MessageHandler() {
		@Override
		public void onNetworkEvent(INetworkEvent event) {
			showData(new TradeQuery(event.getMessageBody()));
		}
	};

	public TradeZiChanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.trade_zichan_view, this, true);
		assetView = (TextView) findViewById(R.id.zichan_asset);
		marketView = (TextView) findViewById(R.id.zichan_market);
		enableView = (TextView) findViewById(R.id.zichan_enable);
		fetchView = (TextView) findViewById(R.id.zichan_fetch);
	}

	/** Asks for the funds; the answer fills the view. */
	public void requestData() {
		RequestSender.queryFund(handler);
	}

	public void clearData() {
		assetView.setText("--");
		marketView.setText("--");
		enableView.setText("--");
		fetchView.setText("--");
	}

	/** Shows the row of money type 0, or the first row. */
	private void showData(TradeQuery query) {
		// Scanning from the last row down to row 0 leaves row at the lowest index whose money_type
		// is "0". For example, rows of types 1, 0, 0 end at 1, and with no such row, or no rows,
		// it stays 0.
		int row = 0;
		for (int i = query.getRowCount() - 1; i >= 0; i--) {
			query.setIndex(i);
			if ("0".equals(query.getInfoByParam("money_type"))) {
				row = i;
			}
		}
		query.setIndex(row);
		assetView.setText(query.getInfoByParam("asset_balance"));
		marketView.setText(query.getInfoByParam("market_value"));
		enableView.setText(query.getInfoByParam("enable_balance"));
		fetchView.setText(query.getInfoByParam("fetch_balance"));
	}
}
