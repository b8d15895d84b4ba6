package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.view.TradeEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.EntrustViewListener;
import com.wellebex.winner.application.hsactivity.trade.items.OnHoldingSelectedListener;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.ComboPacketSender;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * The base of the order screens. Its form is entrustView (the layout's tradenormalentrustview;
 * trade_stock_buystock_activity when the screen sets no layout), with the trade button
 * (trade_ok_btn) and, when the layout has it, the holdings list (chicang_view: a tap puts the
 * holding's code in the form). A looked-up code brings the stock's quote (527, alone or in a
 * combined answer, kept in limitInfo):
 * setFirstValidPrice is offered its five prices on the order's side (the offers for a buy, the
 * bids for a sell), and each new price goes to onPriceChanged, where the screens ask the enable
 * amount (submitEntrust); onStockChanged takes the looked-up stock. The trade button runs
 * submitOrder: checkInput, then submitPacket, which confirms the order (entrustTitle, getHintText:
 * the order and the price warning) before sending it (submitConfirm); the answer
 * (entrustFunctionId) goes to handleEntrustResult, which shows the entrust number and readies the
 * next order (onTradeResult); the answer of queryFunctionId fills the list.
 * dataHandler takes every answer, handleNetworkEvent first.
 */
public class EntrustActivity extends TradeAbstractActivity {

	protected TradeEntrustView entrustView;

	/** The order's function. */
	protected int entrustFunctionId = 302;

	/** The function of the screen's list (sendEntrustRequest): its answer fills holdingsListView. */
	protected int queryFunctionId = 403;

	/** The confirm dialog's title. */
	protected String entrustTitle = "委托买入";

	/** The stock the code names, null while none. */
	protected EntrustResult stock;

	/** The stock's quote with its up and down limits, null while none. */
	protected QuoteRealTimeExtPacket limitInfo;

	/** The stock's market (exchange type). */
	protected String marketType;

	/** False when the user gives no price (market orders): the confirmation shows none. */
	protected boolean priceEnabled = true;

	protected Button tradeButton;

	protected TradeQueryListView holdingsListView;

	/** Takes the answers of the screen's requests. */
	public MessageHandler dataHandler = new MessageHandler() {
		@Override
		public void onNetworkEvent(INetworkEvent event) {
			onAnswer(event);
		}

		@Override
		protected void onErrorEvent(INetworkEvent event) {
			dismissProgressDialog();
			super.onErrorEvent(event);
			if (event.getFunctionId() == entrustFunctionId) {
				onTradeResult(stock);
			}
		}
	};

	/**
	 * Passes the enable amounts (sent without a handler, see RequestSender.sendEntrust) of the
	 * form's direction and stock to dataHandler, on its thread, for as long as the screen lives
	 * (the pages of a tab screen are not resumed).
	 */
	private NetworkListener amountListener = new NetworkListener() {
		@Override
		public void onResponse(final INetworkEvent event) {
			if (event.getFunctionId() == 300 || event.getFunctionId() == 301) {
				dataHandler.post(new Runnable() {
					@Override
					public void run() {
						if (event.getFunctionId() == ("1".equals(entrustView.getEntrustBs()) ? 301 : 300)
								&& entrustView.getStockCode().equals(new TradePacket(event.getMessageBody()).getInfoByParam("stock_code"))) {
							dataHandler.dispatchMessage(dataHandler.obtainMessage(event.getFunctionId(), event));
						}
					}
				});
			}
		}
	};

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		if (findViewById(R.id.tradenormalentrustview) == null) {
			setContentView(R.layout.trade_stock_buystock_activity);
		}
		entrustView = (TradeEntrustView) findViewById(R.id.tradenormalentrustview);
		ComboPacketSender.addListener(amountListener);
		entrustView.setListener(new EntrustViewListener() {
			@Override
			public void onBuyPriceInput(String price) {
				onPriceChanged(price);
			}

			@Override
			public void onSellPriceInput(String price) {
				onPriceChanged(price);
			}

			@Override
			public void onStockChanged(EntrustResult stock) {
				EntrustActivity.this.onStockChanged(stock);
			}
		});
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.setScrollView((ScrollView) findViewById(R.id.sv));
		entrustView.setSoftKeyBoard(mSoftKeyBoardForEditText);

		tradeButton = (Button) findViewById(R.id.trade_ok_btn);
		tradeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitOrder();
			}
		});
		holdingsListView = (TradeQueryListView) findViewById(R.id.chicang_view);
		if (holdingsListView != null) {
			holdingsListView.init();
			holdingsListView.setOnItemSelectedListener(new OnHoldingSelectedListener() {
				@Override
				public void onPriceSelected(TradeQuery holdingsItem) {
					entrustView.setStockCode(holdingsItem.getInfoByParam("stock_code"));
				}
			});
		}
		EntrustResult passed = (EntrustResult) getIntent().getSerializableExtra("stock_key");
		if (passed != null) {
			entrustView.setStockCode(passed.getStockCode());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ComboPacketSender.removeListener(amountListener);
	}

	/** Loads the page's data again: the list (with autoQuery), the account's money and the enable amount. */
	public void refreshPage() {
		if (autoQuery) {
			sendEntrustRequest();
		}
		refreshAccountInfo();
		onPriceChanged(entrustView.getPrice());
	}

	/** Sets the direction (0 buy, 1 sell) and the trade button's label and colour. */
	protected void setEntrustType(int type, String label) {
		entrustView.setEntrustDirection(type == 0 ? "1" : "2");
		tradeButton.setText(label);
		tradeButton.setBackgroundResource(type == 0 ? R.drawable.btn_buy : R.drawable.btn_sell);
	}

	/** A screen's first look at an answer; true when it handled it. */
	protected boolean handleNetworkEvent(INetworkEvent event) {
		return false;
	}

	private void onAnswer(INetworkEvent event) {
		if (handleNetworkEvent(event)) {
			return;
		}
		int functionId = event.getFunctionId();
		if (functionId == entrustFunctionId) {
			handleEntrustResult(event);
		} else if (functionId == 527 || functionId == 36862) {
			QuoteRealTimeExtPacket quote = realtimeAnswer(event);
			if (stock != null && quote != null && quote.setAnsCodeInfo(stock.getCodeInfo())) {
				limitInfo = quote;
				boolean buy = "1".equals(entrustView.getEntrustBs());
				String[] prices = new String[5];
				for (int level = 1; level <= 5; level++) {
					float price = buy ? quote.getSellPrice(level) : quote.getBuyPrice(level);
					prices[level - 1] = CommonUtils.formatPrice(stock.getCodeInfo(), price);
				}
				setFirstValidPrice(prices[0], prices[1], prices[2], prices[3], prices[4]);
				onPriceChanged(entrustView.getPrice());
			}
		} else if (functionId == 300 || functionId == 301) {
			entrustView.setEnableAmount(new TradePacket(event.getMessageBody()).getInfoByParam("enable_amount"));
		} else if (functionId == queryFunctionId && holdingsListView != null) {
			holdingsListView.setData(new TradeQuery(event.getMessageBody()));
		}
	}

	/** The quote with limits (527) of a quote answer, or of a combined one (36862); null when it has none. */
	private static QuoteRealTimeExtPacket realtimeAnswer(INetworkEvent event) {
		if (event.getFunctionId() == 527) {
			return new QuoteRealTimeExtPacket(event.getMessageBody());
		}
		QuoteComboPacket combo = new QuoteComboPacket(event.getMessageBody());
		for (int i = 0; i < combo.getAnsSize(); i++) {
			QuotePacket answer = QuoteReponsePacketFactory.getQuotePacket(combo.getAnsPacket(i));
			if (answer instanceof QuoteRealTimeExtPacket) {
				return (QuoteRealTimeExtPacket) answer;
			}
		}
		return null;
	}

	/** The order's answer: shows the entrust number and readies the next order. */
	protected void handleEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		String entrustNo = getEntrustNo(event);
		CommonUtils.showDialog(this, CommonUtils.isEmpty(entrustNo) ? "委托提交成功！" : "委托提交成功！ 委托号：" + entrustNo);
		entrustView.setAmount("");
		onTradeResult(stock);
	}

	/** The form's code was looked up: the stock (null: none), then its quote. */
	protected void onStockChanged(EntrustResult stock) {
		this.stock = stock;
		limitInfo = null;
		marketType = stock == null ? null : entrustView.getExchangeType();
		if (stock != null) {
			requestQuotes();
		}
	}

	/** Asks the stock's quote with its limits (527). */
	protected void requestQuotes() {
		QuoteRealTimeExtPacket quote = new QuoteRealTimeExtPacket();
		quote.setReqCodeInfo(stock.getCodeInfo());
		ComboPacketSender.sendQuoteRequest(quote, dataHandler);
	}

	/**
	 * Offered the five prices of a new quote on the order's side, best first (the offers for a
	 * buy, the bids for a sell; "0.00" for an empty level); the base leaves the price as it is.
	 */
	protected void setFirstValidPrice(String price1, String price2, String price3, String price4, String price5) {
	}

	/** The price field changed (or a quote came): the screens ask the enable amount here. */
	protected void onPriceChanged(String price) {
	}

	/** Asks the enable amount of the form's order at the price (answered to dataHandler). */
	protected void submitEntrust(String price) {
		RequestSender.sendEntrust("1".equals(entrustView.getEntrustBs()), entrustFunctionId, entrustView.getStockCode(),
				entrustView.getAmount(), false, entrustView.getStockAccount(), entrustView.getExchangeType(), price);
	}

	/** The trade button: the form's order, checked and confirmed. */
	protected void submitOrder() {
		if (!checkInput()) {
			return;
		}
		submitPacket(entrustView.getEntrustPacket());
	}

	/** Checks the form, showing the first fault. */
	protected boolean checkInput() {
		return entrustView.checkInput();
	}

	/** Asks to confirm the order (getHintText), then sends it (submitConfirm). */
	protected void submitPacket(final TablePacket packet) {
		new AlertDialog.Builder(this).setTitle(entrustTitle).setMessage(getHintText())
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onConfirmResult("confirm_flag", "1", "1");
						submitConfirm(packet);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** The confirmation's text: the order's account, stock, price and amount, and the price warning. */
	protected String getHintText() {
		StringBuilder message = new StringBuilder();
		message.append("股东账号：").append(entrustView.getStockAccount());
		message.append("\n证券代码：").append(entrustView.getStockCode());
		message.append("\n证券名称：").append(entrustView.getStockName());
		if (priceEnabled) {
			message.append("\n委托价格：").append(entrustView.getPrice());
		}
		message.append("\n委托数量：").append(entrustView.getAmount());
		String warning = priceEnabled ? getPriceWarning(entrustView.getPrice()) : "";
		if (!CommonUtils.isEmpty(warning)) {
			message.append("\n\n").append(warning);
		}
		return message.toString();
	}

	/** The user confirmed the order: key's value, ex the confirmation's result. */
	protected void onConfirmResult(String key, String value, String ex) {
	}

	/** The screen starts (true) or ends waiting for an answer. */
	protected void onStateChanged(boolean loading) {
	}

	/**
	 * Sends the confirmed order (onPacketBuilt first); the answer of its function (entrustFunctionId
	 * from then on) goes to handleEntrustResult.
	 */
	protected void submitConfirm(TablePacket packet) {
		onPacketBuilt(packet);
		entrustFunctionId = packet.getFunctionId();
		showProgressDialog();
		RequestSender.sendTradeRequest(packet, dataHandler);
	}

	/** The confirmation's warning about the price, "" for none. */
	protected String getPriceWarning(String entrustPrice) {
		return "";
	}

	/** The entrust number of an order's answer. */
	protected String getEntrustNo(INetworkEvent event) {
		return new TradePacket(event.getMessageBody()).getInfoByParam("entrust_no");
	}

	/** Asks the screen's list: the holdings. */
	protected void sendEntrustRequest() {
		RequestSender.sendEntrustQuery(dataHandler, null, AccountUtils.isMarginAccount());
	}

	/** An order was answered (accepted or refused): the list and the enable amount load again. */
	protected void onTradeResult(EntrustResult result) {
		sendEntrustRequest();
		refreshView(entrustView.getEntrustBs());
	}

	/** Readies the form for an order of the direction ("1" buy, "2" sell) and asks its enable amount. */
	protected void refreshView(String entrustBs) {
		entrustView.setEntrustDirection(entrustBs);
		onPriceChanged(entrustView.getPrice());
	}

	/** Empties the form for the next order. */
	public void clearInputs() {
		entrustView.clear();
	}
	// ---- the order screens' own orders (trade/etf): the form and the account

	/** False: the screen's list (sendEntrustRequest) does not load by itself. */
	protected boolean autoQuery = true;

	/** Takes the answers of refreshAccountInfo: the renminbi enable balance goes to the form's enable field. */
	protected MessageHandler accountHandler = new MessageHandler() {
		@Override
		public void onNetworkEvent(INetworkEvent event) {
			TradePacket money = new TradePacket(event.getMessageBody());
			for (int i = 0; i < money.getRowCount(); i++) {
				money.setIndex(i);
				if ("0".equals(money.getInfoByParam("money_type"))) {
					entrustView.setEnableAmount(money.getInfoByParam("enable_balance"));
				}
			}
		}
	};

	/** Asks the account's money again (answered to accountHandler); nothing by default. */
	protected void refreshAccountInfo() {
	}

	/** The confirmed order is about to go out. */
	protected void onPacketBuilt(TablePacket packet) {
	}

	/** Shows an order's result. */
	protected void showTip(String tip) {
		CommonUtils.showDialog(this, tip);
	}

	public void enableSubmit(boolean enabled) {
		tradeButton.setEnabled(enabled);
	}
}
