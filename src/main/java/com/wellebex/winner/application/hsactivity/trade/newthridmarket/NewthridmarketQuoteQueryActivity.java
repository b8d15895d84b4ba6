/*
 * A paged list of quotes fetched with sendNewQuoteQuery. Each row is drawn by
 * NewThridmarketQuoteView through a RecordAdapter and wired to one shared click listener. Both
 * onDataReceived and showTradeQuery rebuild the adapter from the latest TradeQuery.
 * openTradeDetail later reads that query together with datasetIndex to open a detail page, picking
 * the page and trade mode from the query's trans_type code.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.adapter.RecordAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketQuoteView;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketTradeView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.DataSetHolder;

/**
 * 新三版点击报价查询Activity
 */
public class NewthridmarketQuoteQueryActivity extends TradePagingListActivity {

	private View.OnClickListener	operateClickListener;
	/**
	 * Index of the row to open. openTradeDetail copies it into the intent as dataset_index, so it
	 * must be set before that call.
	 */
	int	            							datasetIndex;
	private boolean												hasPositionStr	= false;

	final void openTradeDetail() {
		Intent intent = new Intent();
		intent.putExtra("dataset_index", datasetIndex);
		String next_page_index = "";
		String trans_type = tradeQuery.getInfoByParam("trans_type");
		// A "6B" code leads to page 1-21-30-6 with mode IS, and a "6S" code leads to page
		// 1-21-30-5 with mode IB. Any other code leaves the page index empty and adds no tradeType
		// extra.
		if ("6B".equals(NewThridmarketTradeView
						.getTransTypeCode(trans_type))) {
			next_page_index = "1-21-30-6";
			intent.putExtra("tradeType", EntrustMode.IS);
		} else if ("6S".equals(NewThridmarketTradeView
						.getTransTypeCode(trans_type))) {
			next_page_index = "1-21-30-5";
			intent.putExtra("tradeType", EntrustMode.IB);
		}
		DataSetHolder.openDetail(this, tradeQuery, intent,
						next_page_index);
	}

	@Override
	protected void onDataReceived(byte[] data, int result) {
		// The received bytes replace tradeQuery, and result is stored as its function id before
		// the new adapter binds to it.
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(result);
		RecordAdapter recordAdapter = new RecordAdapter(
						getApplicationContext(),
						NewThridmarketQuoteView.class);
		recordAdapter.setData(tradeQuery, getOperateClickListener(),
						getModuleName());
		setTradeListAdapter(recordAdapter);
		// An empty result still installs an empty adapter and then shows emptyMessage as a toast.
		if (tradeQuery.getRowCount() == 0) {
			showToast(emptyMessage);
		}
	}

	@Override
	protected void showTradeQuery(TradeQuery tradeQuery) {
		// hasPositionStr becomes true only when the reply carries a non-empty position_str, and
		// isPositionMode reports that value.
		String positionStr = tradeQuery.getInfoByParam("position_str");
		hasPositionStr = !TextUtils.isEmpty(positionStr);
		super.showTradeQuery(tradeQuery);
		RecordAdapter recordAdapter = new RecordAdapter(
						getApplicationContext(),
						NewThridmarketQuoteView.class);
		recordAdapter.setData(tradeQuery, getOperateClickListener(),
						getModuleName());
		setTradeListAdapter(recordAdapter);
	}

	protected boolean isPositionMode() {
		return hasPositionStr;
	}

	public String getModuleName() {
		return "交易";
	}

	@Override
	protected boolean requestData() {
		RequestSender.sendNewQuoteQuery("", "", queryHandler, true);
		return true;
	}

	public View.OnClickListener getOperateClickListener() {
		// The listener is created on first use and then reused, so every row shares one instance.
		if (operateClickListener == null) {
			operateClickListener = new QuoteClickListener(this);
		}
		return operateClickListener;
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		// The operate header is set before super.onWellebexCreate. pageId is set after it, so
		// it replaces any value set during base setup.
		setContentView(R.layout.trade_newthridmarket_quotequery_activity);
		TextView operate = (TextView) findViewById(R.id.operate);
		operate.setText("操作");
		queryFunctionId = 393;
		super.onWellebexCreate(bundle);
		pageId = "1-21-30-8";
	}
}
