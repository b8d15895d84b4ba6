/*
 * Shows fund balances as a list, with one tab per currency found in the fund reply. requestData
 * sends the fund query only while no reply is held. onDataReceived stores the reply in the
 * inherited tradeQuery, adds a tab for money types 0, 1 and 2, then calls showMoneyType, which
 * sets the adapter when a row matches moneyType. moneyType starts from the "money_type_key" intent
 * extra, 0 if absent.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.widget.HsTabView;
import com.wellebex.winner.application.widget.TabChangeListener;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.TradeRowFormatter;

public class STMoneyActivity extends TradeAbstractListActivity {

	private HsTabView tabView;
	private TabChangeListener tabListener = new MoneyTabChangeListener(this);
	
	protected int moneyType;
	@Override
	protected void onItemClick(ListView list, View view, int position,
			long id) {
		
	}

	@Override
	protected void onDataReceived(byte[] data, int functionNo) {
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(functionNo);
		if(tradeQuery == null || tradeQuery.getAnsDataObj() == null){
			return ;
		}
		// A money_type that does not parse as an integer throws into the empty catch, so that row
		// adds no tab. Types other than 0, 1 and 2 are passed over too.
		for(int i=0; i<tradeQuery.getRowCount(); i++){
			tradeQuery.setIndex(i);
			String mType = tradeQuery.getInfoByParam("money_type");
			try{
				int n = Integer.parseInt(mType);
				if(n == 0 && !renMinBiShown){
					renMinBiShown = true;			
					tabView.addTab(R.string.mt_RenMinBi, android.R.id.list);
				}else if(1 == n && !meiYuanShown){
					meiYuanShown = true;
					tabView.addTab(R.string.mt_MeiYuan, android.R.id.list);
				}else if(2 == n && !gangBiShown){
					gangBiShown = true;
					tabView.addTab(R.string.mt_GangBi, android.R.id.list);
				}
				
			}catch(Exception e){
				
			}
		}
		// This counts reply rows, not tabs: a reply with zero or one row hides the tab bar.
		if(tradeQuery.getRowCount() < 2){
			tabView.hideTabBar();
		}
		showMoneyType(moneyType);
	}

	/**
	 * Each flag is set once and never cleared here, so later replies do not add a second tab for
	 * the same currency.
	 */
	boolean renMinBiShown = false;
	boolean meiYuanShown = false;
	boolean gangBiShown = false;
	
	/**
	 * Clears the adapter, records the requested type, then scans rows in order and stops at the
	 * first match. The whole tradeQuery goes to the adapter factory. With no reply held it sends
	 * the query instead, and onDataReceived calls back here.
	 */
	void showMoneyType(int moneyType) {
		try{
			setTradeListAdapter((ListAdapter) null);
		}catch(Exception e){
			
		}
		this.moneyType = moneyType;
		if(tradeQuery != null){
			for(int i=0; i<tradeQuery.getRowCount(); i++){
				tradeQuery.setIndex(i);
				String mType = tradeQuery.getInfoByParam("money_type");
				int n = -1;
				try{
					n = Integer.parseInt(mType);
				}catch(Exception e){
					
				}
				// a row without a money type counts as the requested one when it is the last row
				if(n == -1 && i == tradeQuery.getRowCount()-1){
					// Example: rows typed "0" and blank, with moneyType 2. Row 0 gives 0, no
					// match. Row 1 fails to parse, is the last row, becomes 2 and matches.
					n = this.moneyType;
				}
				if(n == moneyType){
					setTradeListAdapter(TradeRowFormatter.createAdapter(getApplicationContext(), tradeQuery));
					break;
				}
			}
			// An empty reply shows a "no fund information of this type" toast and leaves the list
			// empty.
			if(tradeQuery.getRowCount() == 0){
				showToast("没有该种资金信息");
				setTradeListAdapter((ListAdapter) null);
			}
		} else {
			requestData();
		}
	}

	@Override
	protected boolean requestData() {
		if ( tradeQuery != null ) {
			return false;
		}
		showProgressDialog();
		RequestSender.queryFund(queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		queryFunctionId = 405;
		if (WinnerApplication.getInstance().getRuntimeConfig().isNewCounter()) {
			queryFunctionId = 1508;
		}
		setContentView(R.layout.trade_stock_money_activity);
		moneyType = getIntent().getIntExtra("money_type_key", 0);
		tabView = (HsTabView) findViewById(R.id.tabview);
		tabView.setTabChangeListener(tabListener);
		pageId = "1-21-4-7";
	}

}
