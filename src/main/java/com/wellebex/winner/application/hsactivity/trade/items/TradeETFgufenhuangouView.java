/*
 * Builds the ETF share-exchange order form on TradeEntrustView's layout, hiding the price row and
 * adding a component-stock code edit with a name view. An InputLengthWatcher on that edit resets
 * the looked-up market and name on each change and, once the watcher reports the input full, sends
 * a stock query whose answer arrives in componentHandler. The handler keeps the answer only if its
 * stock_code still equals the edit's text, so a late reply for an older code is dropped.
 * componentExchangeType is the shared state: while it is empty no lookup has succeeded, and
 * checkInput refuses the order.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.view.TradeEntrustView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * The ETF share exchange form (股份换购): the ETF's code, name and account, the component stock
 * given for it (its code is looked up: name and market) and the component shares given; no price.
 */
public class TradeETFgufenhuangouView extends TradeEntrustView {

	private EditText componentCodeEdit;
	private TextView componentNameView;

	/** The component's market, "" while none is looked up. */
	private String componentExchangeType = "";

	private Handler componentHandler = new MessageHandler() {
		@Override
		public void onNetworkEvent(INetworkEvent event) {
			TradePacket answer = new TradePacket(event.getMessageBody());
			// The row count guards the reads, and the code comparison drops an answer for a code
			// the user has since changed.
			if (answer.getRowCount() > 0 && answer.getInfoByParam("stock_code").equals(getComponentCode())) {
				componentExchangeType = answer.getInfoByParam("exchange_type");
				componentNameView.setText(answer.getInfoByParam("stock_name"));
			}
		}
	};

	public TradeETFgufenhuangouView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The exchange takes no price, so the inherited price row is hidden and the inherited code
		// and enable rows are relabelled.
		priceRow.setVisibility(GONE);
		setCodeLabel("ETF代码");
		setEnableLabel("可用资金");
		componentCodeEdit = (EditText) findViewById(R.id.etf_component_code_et);
		componentNameView = (TextView) findViewById(R.id.etf_component_name_tv);
		InputLengthWatcher watcher = new InputLengthWatcher(1, 6);
		watcher.setLimitListener(new InputLengthWatcher.LimitListener() {
			@Override
			public void onInputChanged(int id, String text, boolean full) {
				// Any edit clears the previous lookup first, so a shorter or changed code never
				// keeps an older stock's market or name.
				componentExchangeType = "";
				componentNameView.setText("");
				if (full) {
					RequestSender.queryStock(componentHandler, text);
				}
			}
		});
		componentCodeEdit.addTextChangedListener(watcher);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_etf_gufenhuangou_view;
	}

	public String getComponentCode() {
		return componentCodeEdit.getText().toString();
	}

	public String getComponentExchangeType() {
		return componentExchangeType;
	}

	/** The session's stock account of the component's market. */
	public String getComponentStockAccount() {
		return AccountUtils.getStockAccount(componentExchangeType);
	}

	/** The ETF's checks, then a looked-up component. */
	@Override
	public boolean checkInput() {
		if (!super.checkInput()) {
			return false;
		}
		if (componentExchangeType.length() == 0) {
			CommonUtils.showToast(getContext(), "请输入成份股代码");
			return false;
		}
		return true;
	}

	@Override
	public void clear() {
		super.clear();
		componentCodeEdit.setText("");
	}
}
