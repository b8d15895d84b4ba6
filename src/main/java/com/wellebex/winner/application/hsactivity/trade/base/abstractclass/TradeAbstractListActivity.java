package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.adapter.TradeQueryAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;
import com.wellebex.winner.util.DataSetHolder;

/**
 * A trade screen with a list (android:id/list; trade_stocklist_activity when the screen sets no
 * layout). requestData sends the list's query, once after the screen is created or, with lazyLoad,
 * each time it shows; queryHandler passes the answers of queryFunctionId to onDataReceived, which
 * shows them (six fields a row), and any other answer to onSecondaryDataReceived. An answer
 * without rows shows emptyMessage (in android:id/empty when the layout has it).
 */
public abstract class TradeAbstractListActivity extends TradeAbstractActivity {

	/** The answer the list shows. */
	public TradeQuery tradeQuery;

	/** The function of the list's query. */
	protected int queryFunctionId;

	/** The function id of this screen. */
	protected String pageId;

	/** Shown when the answer has no rows. */
	protected String emptyMessage = "没有记录！";

	/** True: the list loads each time the screen shows; else once, after it is created. */
	protected boolean lazyLoad;

	/** Receives the answers of the screen's requests: handleQueryMessage. */
	public Handler queryHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleQueryMessage(msg);
		}
	};

	private ListView listView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		if (findViewById(android.R.id.list) == null) {
			setContentView(R.layout.trade_stocklist_activity);
		}
		getTradeListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TradeAbstractListActivity.this.onItemClick((ListView) parent, view, position, id);
			}
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (!lazyLoad) {
			requestData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (lazyLoad) {
			requestData();
		}
	}

	public ListView getTradeListView() {
		if (listView == null) {
			listView = (ListView) findViewById(android.R.id.list);
		}
		return listView;
	}

	public void setTradeListAdapter(ListAdapter adapter) {
		getTradeListView().setAdapter(adapter);
	}

	/**
	 * A row of the list was clicked: opens the row's detail (TradeDetailActivity); none when the
	 * list shows one record as "title: value" lines (a TradeRowFormatter TradeQueryAdapter).
	 */
	protected void onItemClick(ListView l, View v, int position, long id) {
		if (tradeQuery != null && !(l.getAdapter() instanceof TradeQueryAdapter)) {
			DataSetHolder.openDetail(this, tradeQuery, new Intent().putExtra("dataset_index", position), null);
		}
	}

	/** Loads the list again (a tab activity's page shown anew). */
	public void refreshList() {
		requestData();
	}

	/** Sends the list's query; true when sent. Nothing by default. */
	protected boolean requestData() {
		return false;
	}

	/**
	 * An answer to one of the screen's requests: a failed one shows its error, one of
	 * queryFunctionId goes to onDataReceived, any other to onSecondaryDataReceived.
	 */
	protected void handleQueryMessage(Message msg) {
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		dismissProgressDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			showToast(event.getErrorInfo());
		} else if (event.getFunctionId() == queryFunctionId) {
			onDataReceived(event.getMessageBody(), event.getFunctionId());
		} else {
			onSecondaryDataReceived(event.getMessageBody(), event.getFunctionId());
		}
	}

	/** The answer of the list's query: shown in the list. */
	protected void onDataReceived(byte[] data, int functionNo) {
		showTradeQuery(new TradeQuery(data));
	}

	/** The answer of another function; ignored by default. */
	protected void onSecondaryDataReceived(byte[] data, int functionNo) {
	}

	/** Shows the rows of the query, or emptyMessage when it has none. */
	protected void showTradeQuery(TradeQuery query) {
		tradeQuery = query;
		setTradeListAdapter(createAdapter(query));
		TextView empty = (TextView) findViewById(android.R.id.empty);
		if (empty != null) {
			empty.setText(emptyMessage);
			getTradeListView().setEmptyView(empty);
		} else if (query.getRowCount() == 0) {
			showToast(emptyMessage);
		}
	}

	/** The adapter of the query's rows: six fields a row. */
	protected ListAdapter createAdapter(TradeQuery query) {
		return new TradeRowAdapter(this, query, SixTradeView.class);
	}
}
