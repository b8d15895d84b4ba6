/*
 * An Android activity for entering a stock order that ties an order form, a five-level price panel
 * and a holdings list to one network reply handler, packetCallback. Choosing a stock stores it in
 * stockContext and sends one combined quote request, whose reply fills the lot size, limit prices
 * and price panel. The trade button sends the form's packet, and the reply either shows an error
 * toast or clears the stock and shows a success dialog. Holdings are queried on each resume, and
 * pushed quote packets arriving through onRtdAutoPacket refresh the price panel while a stock is
 * selected.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.hsactivity.trade.base.items.OnFivePriceSelectedListener;
import com.wellebex.winner.application.hsactivity.trade.base.view.TradeEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.EntrustViewListener;
import com.wellebex.winner.application.hsactivity.trade.items.OnHoldingSelectedListener;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.ComboPacketSender;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.push.ActivityRegistry;
import com.wellebex.winner.push.QuoteEventListener;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses change behaviour by overriding the empty hook methods and by reassigning the three
 * function ids used to route replies.
 */
public class EntrustBusinessActivity extends TradeAbstractActivity implements QuoteEventListener{

	/*
	 * 股票上下文
	 */
	protected EntrustResult stockContext;
	/*
	 * 初始委托价格
	 */
	protected String initialPrice;
	/*
	 * 是否校验输入价格
	 */
	protected boolean priceCheckEnabled = true; 
	/*
	 * 各委托界面的实例
	 */
	protected TradeEntrustView entrustView;
	/**
	 * Shows bid and ask levels and limit prices; tapping a level fills the order price through
	 * setPrice.
	 */
	protected FivePriceInfoView fivePriceView;
	/**
	 * Filled from holdings query replies on the UI thread.
	 */
	protected TradeQueryListView holdingsListView;
	/**
	 * Holds the last simple-info reply that matched the current stock, stored by
	 * updateLimitPrices.
	 */
	protected QuoteSimpleStockInfoPacket stockInfoPacket;

	protected boolean priceCheckForced = false;
	
	protected String buyLabel = "委托买入";
	
	/**
	 * packetCallback compares each reply's function id with these three fields, so changing one
	 * changes where its replies are routed.
	 */
	public int entrustFunctionId = 302;
	protected int queryFunctionId = 403;
	protected int cancelFunctionId = 406;
	
	/**
	 * Looked up in initViews; its enabled state decides whether a click sends anything at all.
	 */
	Button tradeButton;

	/**
	 * 委托类别
	 */
	private String tradeDirection = "1";
	
	/**
	 * Registered on the form view in initViews; the form reports price edits and stock changes
	 * through it.
	 */
	protected EntrustViewListener entrustViewListener = new EntrustViewListener() {
		

		@Override
		public void onBuyPriceInput(String price) {
			// onPriceInputHook runs once, inside validateBuyPrice.
			validateBuyPrice(price);
		}

		// onPriceChangedHook runs for every sell price edit, even when validateSellPrice returned
		// early on an unparsable or zero price.
		@Override
		public void onSellPriceInput(String price) {
			validateSellPrice(price);
			onPriceChangedHook(price);
		}

		// A new stock, or null when the code is cleared, replaces stockContext; a non-null stock
		// also triggers a quote request.
		@Override
		public void onStockChanged(EntrustResult stock) {
			setStockContext(stock);
		}

	};
	
	
	/********************************************************
	 * 事件处理
	 *********************************************************/

	private View.OnClickListener buttonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Input is locked before sending, so the fields cannot change while the request is in
			// flight. It is unlocked by resetStockContext(true) on success, by setLoading(false) on
			// an error, or by the cancel button of the confirm dialog.
			if (isTradeButtonEnabled()) {
				if (isInputValid()) {
					entrustView.setInputEnabled(false);
					sendEntrustRequest(entrustView.getEntrustPacket());
				}
			}
		}
	};

	/**
	 * This one handler receives trade, holdings, cancel and quote replies, so every sender in this
	 * class passes it.
	 */
	public MessageHandler packetCallback = new MessageHandler() {
		public void onNetworkEvent(INetworkEvent message) {

			if(message.getErrorNo() == 0) {
				int functionId = message.getFunctionId();
				// Successful order replies are handled here directly; all other ids go through
				// dispatchEvent, and query and cancel replies also close the progress dialog.
				if (functionId == entrustFunctionId) {
					handleEntrustResult(message);
				} else {
					if (functionId == queryFunctionId || functionId == cancelFunctionId) {
						dismissProgressDialog();
					}
					dispatchEvent(message);
				}
			} else {
				// A non-zero error number ends up here for every function id (through onErrorEvent,
				// after the error is shown): input is enabled again and the progress dialog closed.
				EntrustBusinessActivity.this.setLoading(false);
				dismissProgressDialog();
			}

		}

		// The base handler runs first, so the error is shown before the shared cleanup in
		// onNetworkEvent.
		@Override
		protected void onErrorEvent(INetworkEvent message) {
			super.onErrorEvent(message);
			onNetworkEvent(message);
		}
	};
	
	/**
	 * A reply that arrives after the stock was cleared is dropped, because each step below needs
	 * stockContext.
	 */
	private void handleQuotePacket(INetworkEvent event) {
		if (stockContext == null) {
			return;
		}

		// Each quote reply subscribes the activity again through ActivityRegistry.
		ActivityRegistry.subscribe(this);

		QuoteComboPacket packet = new QuoteComboPacket(event.getMessageBody());
		int size = packet.getAnsSize();
		
		QuoteRealTimePacket rtPacket = null;
		QuoteSimpleStockInfoPacket siPacket = null;
		if (size> 0) {
			for (int i = 0; i < size; i++) {
				// The factory turns each answer into a typed packet; sub-replies are matched by
				// type, so their order in the reply does not matter.
				QuotePacket subPacket = QuoteReponsePacketFactory.getQuotePacket(packet.getAnsPacket(i));
				if (subPacket instanceof QuoteFieldsPacket) {
					QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) subPacket;
					/* 设置每手股数 */
					if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null && fieldsPacket.setAnsCodeInfo(stockContext.getCodeInfo())) {
						// A lot size of 0 is ignored, and it is only applied when the trade
						// direction is "1".
						int hand = fieldsPacket.getHand();
						if (hand != 0) {
							if (getTradeDirection().equals("1")) {
								entrustView.setHand(hand);
							}
						}
					}
				} else if (subPacket instanceof QuoteRealTimePacket) {
					// If several real-time answers are present, the last one is used.
					rtPacket = (QuoteRealTimePacket) subPacket;
					if (stockContext != null) {
						rtPacket.setAnsCodeInfo(stockContext.getCodeInfo());
					}
				} else if (subPacket instanceof QuoteSimpleStockInfoPacket) {
					siPacket = (QuoteSimpleStockInfoPacket) subPacket;
				}
			
			}
			// The previous close is stored in stockContext before the display hook below reads it
			// back from there.
			if (siPacket != null && siPacket.setAnsCodeInfo(stockContext.getCodeInfo())) {
				stockContext.setPrevClose(siPacket.getPrevClose());
				//昨收
				updateLimitPrices(rtPacket, siPacket);
			}


			CodeInfo codeInfo = stockContext.getCodeInfo();

			if (rtPacket != null) {
				// Arguments go in the order buy 1, sell 1, latest, open and previous close, each
				// formatted for the stock's code.
				onPriceDisplayHook(CommonUtils.formatPrice(codeInfo, rtPacket.getBuyPrice1()), CommonUtils.formatPrice(codeInfo, rtPacket.getSellPrice1()),
						CommonUtils.formatPrice(codeInfo, rtPacket.getNewPrice()), CommonUtils.formatPrice(codeInfo, rtPacket.getOpenPrice()), CommonUtils.formatPrice(codeInfo, stockContext.getPrevClose()));
				fivePriceView.setQuote(stockContext, rtPacket);
			}
		}
	}

	/**
	 * Replies with function id 105 are routed here and do nothing.
	 */
	private void handleRefreshEvent(INetworkEvent event) {
	}

	/**
	 * Returns false for every id handled here; only handleOtherEvent's result is passed back to
	 * the caller.
	 */
	protected boolean dispatchEvent(INetworkEvent event) {
		if (event.getFunctionId() == 36862) {
			handleQuotePacket(event);
		} else if (event.getFunctionId() == queryFunctionId) {
			handleQueryResult(event);
		} else if (event.getFunctionId() == cancelFunctionId) {
			handleCancelEvent(event);
		} else if (event.getFunctionId() == 105){

			handleRefreshEvent(event);
		} else {
			return handleOtherEvent(event);
		}
		return false;
	}

	protected void handleCancelEvent(INetworkEvent event) {
	}

	protected boolean handleOtherEvent(INetworkEvent event) {
		return false;
	}

	protected void handleQueryResult(INetworkEvent event) {
		// The reply is parsed on the callback's thread, and only the list update runs on the UI
		// thread.
		final TradeQuery tq = new TradeQuery(event.getMessageBody());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				holdingsListView.setData(tq);
			}
		});
	}
	
	@Override
	public void onRtdAutoPacket(QuoteRtdAutoPacket packet) {
		// The packet is copied into a final local so the Runnable can use it; packets without
		// data, or that arrive when no stock is selected, are dropped.
		final QuoteRtdAutoPacket tmppacket = packet;
		if (tmppacket != null && tmppacket.getAnsDataObj() != null) {
			if (stockContext != null) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						fivePriceView.updateAutoQuote(tmppacket, stockContext);
					}
				});
			}
		}
	}

	/***
	 * 发送交易请求
	 * 
	 * @param packet
	 */
	protected void sendEntrustRequest(TablePacket packet) {
		// The progress dialog opened here is closed in handleEntrustResult or in the error branch
		// of packetCallback.
		showProgressDialog();
		RequestSender.sendTradeRequest(packet, packetCallback);
	}

	/**
	 * 委托号，可以在子类中重载
	 */
	protected String getEntrustNo(INetworkEvent event) {
		// With the default null, the success dialog shows no order number.
		return null;
	}

	protected void showConfirmDialog(final TablePacket packet, String confirmMessage) {
		// Input is enabled while the user decides; the positive button sends the same packet again
		// through packetCallback without a progress dialog, and the negative button enables input.
		setLoading(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.tradeconfirm_dialog_title).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				RequestSender.sendTradeRequest(packet, packetCallback);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				entrustView.setInputEnabled(true);
			}
		}).setIcon(android.R.drawable.ic_menu_agenda);

		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		params.setMargins(5, 5, 5, 5);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView textView = new TextView(this);
		textView.setText(confirmMessage);
		textView.setPadding(20, 10, 10, 0);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		// Opaque near-white text on the dialog's own background.
		textView.setTextColor(0xfff8f8f8);

		layout.addView(textView);
		builder.setView(layout);
		builder.show();
	}

	protected void updateLimitPrices(QuoteRealTimePacket rtPacket, QuoteSimpleStockInfoPacket sPacket) {
		stockInfoPacket = sPacket;
		// Only the simple-info packet is read here; the limits are shown as the packet's own
		// strings.
		fivePriceView.setLimitPrices(sPacket.getUpperLimitStr(), sPacket.getLowerLimitStr());
	}

	/*****************************************************
	 * 交易操作辅助方法
	 ******************************************************/

	protected void setStockContext(EntrustResult stockContext) {
		this.stockContext = stockContext;
		// A price passed in the intent is applied once, to the first stock chosen, and then
		// cleared so later stock changes keep the user's own price.
		if (!CommonUtils.isEmpty(initialPrice)) {
			entrustView.setPrice(initialPrice);
			initialPrice = null;
		}
		
		if (stockContext != null){
			requestQuotes();
		} else {
			// Passing false disables input while no stock is selected.
			resetStockContext(false);
		}
		
	}

	protected void requestQuotes() {
		//发送组合包请求行情数据
		if (stockContext != null) {
			
			// The fields sub-request is the one from which handleQuotePacket reads the lot size.
			QuoteFieldsPacket qiPacket = new QuoteFieldsPacket();
			qiPacket.addCodeInfo(stockContext.getCodeInfo());
			qiPacket.addField((byte) 72);
			
			QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
			realTimePacket.setReqCodeInfo(stockContext.getCodeInfo());
			
			QuoteSimpleStockInfoPacket simpleInfo = new QuoteSimpleStockInfoPacket(); 
			simpleInfo.setReqCodeInfo(stockContext.getCodeInfo());
			
			// The three sub-requests go out as a single combined request, and their answers come
			// back together in one reply.
			QuoteComboPacket comPketc = new QuoteComboPacket();
			comPketc.addReqPacket(qiPacket);
			comPketc.addReqPacket(simpleInfo);
			comPketc.addReqPacket(realTimePacket);
			ComboPacketSender.sendQuoteRequest(comPketc, packetCallback);
		}
	}
	
	/*
	 * 重置界面
	 */
	protected void resetStockContext(boolean isEntrustOk) {
		// Clearing stockContext also stops pushed quotes from updating the price panel, since
		// onRtdAutoPacket checks it.
		if (stockContext != null) {
			stockContext = null;
			fivePriceView.clear();
		}
		// true after a successful order, so the form is ready for the next one; false after a
		// stock was cleared.
		entrustView.setInputEnabled(isEntrustOk);
	}

	/**
	 * 提交委托结果
	 * 
	 * @param message
	 */
	protected void handleEntrustResult(INetworkEvent message) {
		dismissProgressDialog();
		EntrustConfirmPacket packet = new EntrustConfirmPacket(message.getMessageBody());
		String resultNum = packet.getErrorNum();
		// An empty error number or "0" counts as success; for example "0" takes the success
		// branch, while any other non-empty value such as "-1" shows a failure toast and enables
		// input again.
		if (!CommonUtils.isEmpty(resultNum) && !"0".equals(resultNum)) {
			setLoading(false);
			String entrustError;
			if (!CommonUtils.isEmpty(packet.getErrorInfo())) {
				entrustError = packet.getErrorInfo();
				CommonUtils.showToast("委托失败. " + (entrustError == null ? "" : entrustError));
			}
			else{
				entrustError = "委托失败！";
				CommonUtils.showToast("委托失败. " + (entrustError == null ? "" : entrustError));
			}
		} else {
			// The stock is cleared before the dialog appears, so the next order starts from an
			// empty form.
			resetStockContext(true);

			String msg = "委托提交成功！";
			// getEntrustNo is called twice, once for the test and once for the text; a subclass
			// override must return the same value both times.
			if (!CommonUtils.isEmpty(getEntrustNo(message))) {
				msg += " 委托号：" + getEntrustNo(message);
			}

			CommonUtils.showDialogWithListener(EntrustBusinessActivity.this, msg, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

		}
	}
	
	/**
	 * 委托界面的价格变更回调函数，可以在子类中重载
	 * @param price
	 */
	protected void onPriceInputHook(String price) {
	}

	/**
	 * 可以在子类中重载
	 * @param latestPrice
	 *            最新价
	 * @param buy1Price
	 *            买一价
	 * @param sell1Price
	 *            卖一价
	 */
	protected void onQuoteSummaryHook(String latestPrice, String buy1Price, String sell1Price) {
	}

	/**
	 * 委托界面的价格变更回调函数，可以在子类中重载
	 * @param buyPrice 买一价
	 * @param sellPrice 卖一价
	 * @param NewPrice 最新价
	 * @param openPrice 开盘价
	 * @param lastClsoePrice 昨收盘价
	 */
	protected void onPriceDisplayHook(String buyPrice, String sellPrice, String NewPrice,String openPrice, String lastClsoePrice) {
	}

	protected void onPriceChangedHook(String price) {
	}
	
	/**
	 * 可以在子类中重载
	 */
	protected void onInputReset() {
	}


	/**
	 * 交易按钮是否打开
	 * @return
	 */
	protected boolean isTradeButtonEnabled() {
		// Works only after initViews has assigned tradeButton.
		return tradeButton.isEnabled();
	}

	/**
	 * 输入是否合法
	 * @return
	 */
	protected boolean isInputValid() {
		// Validation is left entirely to the form view's checkInput.
		return entrustView.checkInput();
	}

	/**
	 * 可以在子类中重载
	 */
	public void onViewReset() {
	}

	/**
	 * 设置交易按钮的标题和背景图片
	 * @param actionColor 0为买入，其他为卖出
	 * @param lable
	 */
	protected final void setActionButton(int actionColor, String lable) {
		// 0 selects the buy background; any other value, such as 1 or -1, selects the sell
		// background.
		int colorId = actionColor == 0 ? R.drawable.btn_buy : R.drawable.btn_sell;

		tradeButton.setBackgroundResource(colorId);
		tradeButton.setText(lable);
		tradeButton.setTextColor(this.getResources().getColor(R.color.white));
	}

	/**
	 * 设置委托价格，价格须为数字
	 * @param price
	 */
	protected void setPrice(String price) {
		// The parse is used as a check only: a non-numeric string throws NumberFormatException
		// before either view is changed.
		Double.parseDouble(price);
		entrustView.setPrice(price);
		// Both the order price and the buy price text are set to the same string.
		entrustView.setBuyPriceText(price);
	}

	@Override
	public CharSequence getCustomeTitle() {
		// The title configured for this activity id wins; the base title is used only when none is
		// configured.
		CharSequence title = WinnerApplication.getInstance().getFunctionConfig().getTitle(getActivityId());
		return title == null ? super.getCustomeTitle() : title;
	}
	
	/**
	 * 价格校验通过后的回调，可以在子类中重载
	 * @param newPrice
	 */
	protected void onPriceDisplayHook2(String newPrice) {
	}

	/*****************************************************
	 * 基本控件事件处理 
	 ******************************************************/

	/**
	 * 显示消息
	 * @param msgStr
	 */
	public void showMessage(String msgStr) {
		// A null message shows nothing.
		if (msgStr != null) {
			CommonUtils.showDialog(this, msgStr);
		}
	}

	/*** 在界面线程中更新委托界面的可用状态 */
	protected void setLoading(final boolean isLoading) {
		// Network callbacks call this off the UI thread, so the view change is posted to it.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				entrustView.setInputEnabled(!isLoading);
			}
		});
	}
	
	/*
	 * 初始化界面，加载entrustView、fivePriceView等等
	 */
	protected void initViews() {
		// Needs setContentView to have run first, since every view here is looked up by id.
		entrustView = (TradeEntrustView) findViewById(R.id.tradenormalentrustview);
		entrustView.setListener(entrustViewListener);

		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		// The shared soft keyboard scrolls the given ScrollView and is handed to the form for its
		// inputs.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.setScrollView(scrollView);

		entrustView.setSoftKeyBoard(mSoftKeyBoardForEditText);

		fivePriceView = (FivePriceInfoView) findViewById(R.id.fiveprice_view);
		holdingsListView = (TradeQueryListView) findViewById(R.id.chicang_view);

		holdingsListView.init();
		// Selecting a holding is accepted but has no effect here.
		holdingsListView.setOnItemSelectedListener(new OnHoldingSelectedListener() {

			@Override
			public void onPriceSelected(TradeQuery holdingsItem) {
			}
		});
		
		fivePriceView.setOnPriceSelectedListener(new OnFivePriceSelectedListener() {

			@Override
			public void onPriceSelected(final String presetDirection, final String presetPercent, final String price) {
				// An empty price from the panel is ignored; any other value must be numeric, or
				// setPrice throws.
				if (!CommonUtils.isEmpty(price)) {
					setPrice(price);
				}
			}
		});

		// 初始化交易按钮
		tradeButton = (Button) findViewById(R.id.trade_ok_btn);
		
		tradeButton.setOnClickListener(buttonClickListener);

		// The extra entry option appears only when the runtime config turns it on.
		if (WinnerApplication.getInstance().getRuntimeConfig().isEntrustOptionEnabled()) {

			entrustView.enableEntrustOption();

		}
	}
	

	/****************************************************
	 * Activity事件处理 
	 ****************************************************/
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, which looks up views by id.
		setContentView(R.layout.trade_entrust_business_activity);
		initViews();

		Intent intent = getIntent();

		if (intent.getExtras() != null) {
			// The double extra is narrowed to float before being turned into text, so 12.5 becomes
			// "12.5"; a missing key reads as 0.0 and, like any value up to 0.00001, leaves no
			// initial price.
			float price = (float) intent.getExtras().getDouble("stock_price_key");
			if (price > 0.00001) {
				initialPrice = "" + price;
			} else {
				initialPrice = null;
			}
		}

		// The stock from the intent is assigned directly, not through setStockContext, so only its
		// code is shown and no quote request is sent here.
		stockContext = (EntrustResult) intent.getSerializableExtra("stock_key");

		if (stockContext != null) {
			entrustView.setStockCode(stockContext.getStockCode());
		}

		fivePriceView.setShowDetail(false);

		// Registered on every resume and removed on every pause.
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityRegistry.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityRegistry.register(this);
		onResumeRefresh();
	}

	protected void onResumeRefresh() {
		// Replies to this query arrive through packetCallback, like every other request in this
		// class.
		RequestSender.queryHoldings(packetCallback, null, null);
	}
	
	/**
	 * Defaults to "1"; handleQuotePacket applies the lot size only while it is "1".
	 */
	public String getTradeDirection() {
		return tradeDirection;
	}

	public void setTradeDirection(String tradeDirection) {
		// A null or empty argument is ignored.
		if (!TextUtils.isEmpty(tradeDirection)) {
			this.tradeDirection = tradeDirection;
		}
	}
	
	@Override
	public List<CodeInfo> getCodeInfoList() {
		// Holds at most one code, the selected stock's, and is empty when none is selected.
		List<CodeInfo> userCodes = new ArrayList<CodeInfo>();
		if (stockContext != null && stockContext.getCodeInfo() != null) {
			userCodes.add(stockContext.getCodeInfo());
		}
		
		return userCodes;
	}

	protected void validateSellPrice(String price) {
		// When no stock is selected or the price cannot be edited, the hook receives the fixed
		// string "1" instead of the input.
		if (entrustView.hasStock() && entrustView.isPriceEditable()) {
			// An empty price clears both the sell amount and the sell price text, and no hook is
			// called.
			if (CommonUtils.isEmpty(price)) {
				entrustView.setSellAmountText("");
				entrustView.setSellPriceText("");
			} else {
				if (priceCheckEnabled || entrustView.hasStock()) {
					double swPrice = 0;
					try {
						// A price that does not parse, such as "1..2", or one below 0.00001, such
						// as "0", returns without calling the hook.
						swPrice = Float.parseFloat(price);
					} catch (Exception e) {
						return;
					}
					if (0.00001 > swPrice) {
						return;
					}
					onPriceDisplayHook2(price);
				}
			}
		} else {
			onPriceDisplayHook2("1");
		}
	}
	
	protected void validateBuyPrice(String price) {
		// Mirrors validateSellPrice for the buy side, calling onPriceInputHook instead of
		// onPriceDisplayHook2.
		if (entrustView.hasStock() && entrustView.isPriceEditable()) {
			if (CommonUtils.isEmpty(price)) {
				entrustView.setBuyAmountText("");
				entrustView.setBuyPriceText("");
			} else {
				if (priceCheckEnabled || entrustView.hasStock()) {
					double swPrice = 0;
					try {
						// For example "8.35" passes and reaches the hook, while "abc" and
						// "0.000001" return quietly.
						swPrice = Float.parseFloat(price);
					} catch (Exception e) {
						return;
					}
					if (0.00001 > swPrice) {
						return;
					}
					onPriceInputHook(price);
				}
			}
		} else {
			onPriceInputHook("1");
		}
	}

}
