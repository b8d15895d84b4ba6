package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.BusinessEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.EntrustViewListener;
import com.wellebex.winner.application.hsactivity.trade.items.OnHoldingSelectedListener;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestAPI;

/**
 * The base of an order screen that enters a buy and a sell of one code at once (inputPanel, the
 * layout's business_entrust_view; the trade button trade_ok_btn runs submit; the market's quotes
 * are listed in chicang_view, a tapped quote giving its code). It first asks the screen's stock
 * account (queryAccount); a looked-up code (stockInfo) and each new price ask the buy and sell
 * limits (queryBuyEnableAmount, querySellEnableAmount). confirmEntrust asks to confirm an order,
 * then sends it. Every answer to quoteListener goes to handleEvent first; then the account's
 * (accountFunctionId, a failed one too: no rows and its error text) to onAccountReceived, the
 * quotes (quoteFunctionId) to the list, an order's (entrustFunctionId) to onEntrustResult and,
 * accepted, to showWarning, after whose dialog the screen may send an order it held back
 * (sendPendingEntrust); any other failed answer to onError.
 */
public abstract class BusinessEntrustActivity extends TradeAbstractActivity {

	protected BusinessEntrustView inputPanel;

	/** The stock the code names, null while none. */
	protected EntrustResult stockInfo;

	/** The market the screen trades. */
	protected String marketType;

	protected int accountFunctionId;

	protected int quoteFunctionId;

	protected int entrustFunctionId;

	protected Button tradeButton;

	protected TradeQueryListView quoteListView;

	private boolean accountAsked;

	/** Takes the answers of the screen's requests. */
	protected NetworkListener quoteListener = new NetworkListener() {
		@Override
		public void onResponse(INetworkEvent event) {
			onAnswer(event);
		}
	};

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		inputPanel = (BusinessEntrustView) findViewById(R.id.business_entrust_view);
		inputPanel.setListener(new EntrustViewListener() {
			@Override
			public void onBuyPriceInput(String price) {
				queryBuyEnableAmount(price);
			}

			@Override
			public void onSellPriceInput(String price) {
				querySellEnableAmount(price);
			}

			@Override
			public void onStockChanged(EntrustResult stock) {
				stockInfo = stock;
				if (stock != null) {
					queryBuyEnableAmount(inputPanel.getBuyPrice());
					querySellEnableAmount(inputPanel.getSellPrice());
				}
			}
		});
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.setScrollView((ScrollView) findViewById(R.id.sv));
		inputPanel.setSoftKeyBoard(mSoftKeyBoardForEditText);
		tradeButton = (Button) findViewById(R.id.trade_ok_btn);
		tradeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		quoteListView = (TradeQueryListView) findViewById(R.id.chicang_view);
		quoteListView.init();
		quoteListView.setOnItemSelectedListener(new OnHoldingSelectedListener() {
			@Override
			public void onPriceSelected(TradeQuery quote) {
				inputPanel.setStockCode(quote.getInfoByParam("stock_code"));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!accountAsked) {
			accountAsked = true;
			queryAccount();
		}
	}

	private void onAnswer(INetworkEvent event) {
		dismissProgressDialog();
		if (handleEvent(event)) {
			return;
		}
		int functionId = event.getFunctionId();
		if (functionId == entrustFunctionId) {
			onEntrustResult(event);
			if (event.getReturnCode() == 0) {
				showWarning(getString(R.string.te_business_warning));
			}
		} else if (functionId == accountFunctionId) {
			onAccountReceived(event);
		} else if (event.getReturnCode() != 0) {
			onError(event.getErrorInfo());
		} else if (functionId == quoteFunctionId) {
			quoteListView.setData(new TradeQuery(event.getMessageBody()));
		}
	}

	/** A screen's first look at an answer; true when it handled it. */
	protected boolean handleEvent(INetworkEvent event) {
		return false;
	}

	/** The screen's stock account came: the last one is chosen in the form. */
	protected void onAccountReceived(INetworkEvent event) {
		TradeQuery accounts = new TradeQuery(event.getMessageBody());
		if (accounts.getRowCount() > 0) {
			accounts.setIndex(accounts.getRowCount() - 1);
			inputPanel.setStockAccount(accounts.getInfoByParam("stock_account"));
		}
	}

	/** A request failed: its server text. */
	protected void onError(String errorInfo) {
		showToast(errorInfo);
	}

	protected void setMarketType(String marketType) {
		this.marketType = marketType;
	}

	/** The trade button's text; the screen has one button, index 0. */
	protected void setButtonText(int index, String text) {
		tradeButton.setText(text);
	}

	/** Whether the code names a stock; says so when not. */
	protected boolean checkInput() {
		if (stockInfo == null) {
			showToast(getString(R.string.te_business_code_empty));
			return false;
		}
		return true;
	}

	/** Asks to confirm the order (its description), then sends it. */
	protected void confirmEntrust(final TablePacket packet, String description) {
		new AlertDialog.Builder(this).setTitle(R.string.te_business_confirm).setMessage(description)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showProgressDialog();
						RequestAPI.sendTradeRequest(packet, quoteListener);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Empties the prices, amounts and limits, and the code too when all. */
	protected void resetForm(boolean all) {
		String code = inputPanel.getStockCode();
		inputPanel.clear();
		if (!all) {
			inputPanel.setStockCode(code);
		}
	}

	/** Asks the screen's stock account (answered with accountFunctionId). */
	protected abstract void queryAccount();

	/** Asks the buyable amount at the price. */
	protected abstract void queryBuyEnableAmount(String price);

	/** Asks the sellable amount at the price. */
	protected abstract void querySellEnableAmount(String price);

	/** The trade button: the orders of the form, checked and confirmed. */
	protected abstract void submit();

	/** An order's answer. */
	protected abstract void onEntrustResult(INetworkEvent event);

	/** Shows the warning given with an accepted order. */
	public abstract void showWarning(String warning);

	/** Sends the order held back while another was confirmed, if any. */
	public abstract void sendPendingEntrust();
}
