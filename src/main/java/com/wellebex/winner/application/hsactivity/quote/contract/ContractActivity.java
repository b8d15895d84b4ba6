/*
 * Shows a contract-detail list for the current stock and keeps that stock's price current from
 * pushed quotes. onWellebexCreate takes the stock from currentStock and sends the list's touches
 * to the gesture detector. Each onResume sends a contract-data request, whose reply
 * ContractHandler turns into the list adapter, and registers with ActivityRegistry; onPause undoes
 * the registration. Pushed packets for the stock are applied on the UI thread by PriceUpdateTask.
 * The stock field is re-read from currentStock only in onWellebexCreate and onNewIntent.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.push.ActivityRegistry;
import com.wellebex.winner.push.QuoteEventListener;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.DataSetHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 合约详情界面
 */
public class ContractActivity extends AbstractStockActivity implements QuoteEventListener {
	ListView contractList;// 合约信息
	EntrustResult stock;

	public Handler handler = new ContractHandler(this);

	@Override
	public void onRtdAutoPacket(QuoteRtdAutoPacket packet) {
		// setAnsCodeInfo's result gates the update, so a packet that does not answer for this
		// stock's code is dropped here; PriceUpdateTask checks again on the UI thread.
		if (packet.setAnsCodeInfo(stock.getCodeInfo())) {
			runOnUiThread(new PriceUpdateTask(this, packet));
		}
	}

	@Override
	protected void showPrevStock(EntrustResult nextStockData) {
		DataSetHolder.setCurrentStock(this, nextStockData);// 保存股票数据
		this.setCustomeTitle(nextStockData.getStockName());
	}

	@Override
	public List<CodeInfo> getCodeInfoList() {
		// A one-element list: the screen follows just the stock it was opened or re-opened with.
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		codes.add(stock.getCodeInfo());
		return codes;
	}

	@Override
	protected void showNextStock(EntrustResult nextStockData) {
		DataSetHolder.setCurrentStock(this, nextStockData);// 保存股票数据
		this.setCustomeTitle(nextStockData.getStockName());
	}

	@Override
	protected boolean isTradeEnabled() {
		return false;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "合约详情";
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		stock = currentStock;
		this.setContentView(R.layout.quote_contract_activity);

		contractList = (ListView) this.findViewById(R.id.contractlist);
		contractList.setOnTouchListener(new ContractTouchListener(this));

		initFunctionMenu();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Refreshed before ActivityRegistry.resubscribe, so the stock field already names the new
		// stock when that call runs.
		stock = currentStock;
		ActivityRegistry.resubscribe(this);
	}

	@Override
	protected void onPause() {
		ActivityRegistry.unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// ContractHandler dismisses this dialog on both a failed and a successful reply.
		showProgressDialog();
		RequestSender.requestContractData(stock.getCodeInfo(), null, handler);

		ActivityRegistry.register(this);
	}

}
