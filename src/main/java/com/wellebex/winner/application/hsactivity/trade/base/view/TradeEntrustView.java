package com.wellebex.winner.application.hsactivity.trade.base.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.application.hsactivity.trade.items.EntrustViewListener;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.AmountChecker;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * An order form: code, name, stock account, price (or, with the entrust option, a market price
 * type), amount and the enable amount. A complete code (6 digits, 5 with short codes) empties the
 * price and is looked up (200): the name and market fill in, the account of that market is chosen
 * and the listener gets the stock; price input goes to the listener as a buy or a sell input by the
 * form's direction (entrust_bs "1" buy, "2" sell).
 */
public abstract class TradeEntrustView extends LinearLayout {

	protected TextView codeLabel;
	protected EditText codeEdit;
	protected TextView nameLabel;
	protected TextView nameView;
	protected Spinner accountSpinner;
	protected View priceTypeRow;
	protected Spinner priceTypeSpinner;
	protected View priceRow;
	protected EditText priceEdit;
	protected EditText amountEdit;
	protected TextView enableLabel;
	protected TextView enableView;
	protected View quickRow;
	protected TextView buyPriceView;
	protected TextView buyAmountView;
	protected TextView sellPriceView;
	protected TextView sellAmountView;

	protected EntrustViewListener listener;

	/** The direction: "1" buy, "2" sell. */
	protected String entrustBs = "1";

	/** The looked-up code's market, "" while none. */
	protected String exchangeType = "";

	/** Shares per lot; a buy's amount is a whole number of lots. */
	protected int hand;

	/** The market order properties of the stock's market: codes, then names. */
	protected String[][] entrustProps = new String[][] { {}, {} };

	private boolean hasStock;

	/** The code lookup's answers. */
	private Handler lookupHandler = new MessageHandler() {
		@Override
		public void onNetworkEvent(INetworkEvent event) {
			TradePacket answer = new TradePacket(event.getMessageBody());
			if (answer.getRowCount() == 0 || !answer.getInfoByParam("stock_code").equals(getStockCode())) {
				return;
			}
			EntrustResult stock = new EntrustResult();
			short codeType = (short) CommonUtils.parseInt(answer.getInfoByParam("stock_type"), 0);
			stock.setCodeInfo(new CodeInfo(getStockCode(), codeType));
			stock.setStockName(answer.getInfoByParam("stock_name"));
			stock.setPrice(CommonUtils.toFloat(answer.getInfoByParam("last_price")));
			setStock(answer.getInfoByParam("exchange_type"), stock);
		}

		@Override
		protected void onErrorEvent(INetworkEvent event) {
			super.onErrorEvent(event);
			setStock("", null);
		}
	};

	public TradeEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		initView(context);
	}

	/** Builds the form: inflates getLayoutId and finds its views. */
	protected void initView(Context context) {
		LayoutInflater.from(context).inflate(getLayoutId(), this, true);
		findViews();
	}

	/** The form's layout. */
	protected abstract int getLayoutId();

	protected void findViews() {
		codeLabel = (TextView) findViewById(R.id.entrust_code_label);
		codeEdit = (EditText) findViewById(R.id.entrust_code_et);
		nameLabel = (TextView) findViewById(R.id.entrust_name_label);
		nameView = (TextView) findViewById(R.id.entrust_name_tv);
		accountSpinner = (Spinner) findViewById(R.id.entrust_account_sp);
		priceTypeRow = findViewById(R.id.entrust_pricetype_row);
		priceTypeSpinner = (Spinner) findViewById(R.id.entrust_pricetype_sp);
		priceRow = findViewById(R.id.entrust_price_row);
		priceEdit = (EditText) findViewById(R.id.entrust_price_et);
		amountEdit = (EditText) findViewById(R.id.entrust_amount_et);
		enableLabel = (TextView) findViewById(R.id.entrust_enable_label);
		enableView = (TextView) findViewById(R.id.entrust_enable_tv);
		quickRow = findViewById(R.id.entrust_quick_row);
		buyPriceView = (TextView) findViewById(R.id.entrust_buy_price_tv);
		buyAmountView = (TextView) findViewById(R.id.entrust_buy_amount_tv);
		sellPriceView = (TextView) findViewById(R.id.entrust_sell_price_tv);
		sellAmountView = (TextView) findViewById(R.id.entrust_sell_amount_tv);

		if (AccountUtils.hasCurrentSession()) {
			CharSequence[][] accounts = AccountUtils.getCurrentAccount().getStockAccounts();
			String[] items = new String[accounts[1].length];
			for (int i = 0; i < items.length; i++) {
				items[i] = CommonUtils.getExchangeName(accounts[0][i]) + "-" + accounts[1][i];
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountSpinner.setAdapter(adapter);
		}

		int length = WinnerApplication.getInstance().getRuntimeConfig().isShortStockCode() ? 5 : 6;
		InputLengthWatcher codeWatcher = new InputLengthWatcher(0, length);
		codeWatcher.setLimitListener(new InputLengthWatcher.LimitListener() {
			@Override
			public void onInputChanged(int id, String text, boolean full) {
				if (full) {
					if (hasStock || nameView.length() > 0) {
						setStock("", null);
					}
					// The new stock's quote fills the price (the screens fill an empty price only).
					priceEdit.setText("");
					RequestSender.queryStock(lookupHandler, text);
				} else if (hasStock || nameView.length() > 0) {
					setStock("", null);
				}
			}
		});
		codeEdit.addTextChangedListener(codeWatcher);
		priceEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (listener == null) {
					return;
				}
				if ("1".equals(entrustBs)) {
					listener.onBuyPriceInput(s.toString());
				} else {
					listener.onSellPriceInput(s.toString());
				}
			}
		});
	}

	/** Shows the looked-up stock of the market (null: none) and tells the listener. */
	protected void setStock(String exchangeType, EntrustResult stock) {
		this.exchangeType = exchangeType;
		hasStock = stock != null;
		nameView.setText(stock == null ? "" : stock.getStockName());
		enableView.setText("");
		if (stock != null) {
			CharSequence[][] accounts = AccountUtils.getCurrentAccount().getStockAccounts();
			for (int i = 0; i < accounts[0].length; i++) {
				if (accounts[0][i].toString().equals(exchangeType)) {
					accountSpinner.setSelection(i);
					break;
				}
			}
			entrustProps = CommonUtils.loadEntrustProps(exchangeType, getContext(), false);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy,
					entrustProps[1]);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			priceTypeSpinner.setAdapter(adapter);
		}
		if (listener != null) {
			listener.onStockChanged(stock);
		}
	}

	public void setListener(EntrustViewListener listener) {
		this.listener = listener;
	}

	/** The code, price and amount fields take the keyboard. */
	public void setSoftKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.addEditText(codeEdit);
		keyBoard.addEditText(priceEdit);
		keyBoard.addEditText(amountEdit);
	}

	public String getStockCode() {
		return codeEdit.getText().toString();
	}

	/** Sets the code; a complete one is looked up. */
	public void setStockCode(String code) {
		codeEdit.setText(code);
	}

	public String getStockName() {
		return nameView.getText().toString();
	}

	/** True once the code was looked up and named a stock. */
	public boolean hasStock() {
		return hasStock;
	}

	/** The chosen stock account, without its market name. */
	public String getStockAccount() {
		Object item = accountSpinner.getSelectedItem();
		return item == null ? null : AccountUtils.parseAccount(item.toString());
	}

	/** The stock's market, else the chosen account's. */
	public String getExchangeType() {
		if (exchangeType.length() > 0 || accountSpinner.getSelectedItem() == null) {
			return exchangeType;
		}
		CharSequence[][] accounts = AccountUtils.getCurrentAccount().getStockAccounts();
		return accounts[0][accountSpinner.getSelectedItemPosition()].toString();
	}

	public String getPrice() {
		return priceEdit.getText().toString();
	}

	public void setPrice(String price) {
		priceEdit.setText(price);
	}

	/** Whether the user types the price: its row shows and takes input. */
	public boolean isPriceEditable() {
		return priceRow.getVisibility() == VISIBLE && priceEdit.isEnabled();
	}

	public String getAmount() {
		return amountEdit.getText().toString();
	}

	public void setAmount(String amount) {
		amountEdit.setText(amount);
	}

	public String getEnableAmount() {
		return enableView.getText().toString();
	}

	public void setEnableAmount(String amount) {
		enableView.setText(amount);
	}

	/** The enable amount's label, e.g. "可买" or "可卖". */
	public void setEnableLabel(String label) {
		enableLabel.setText(label);
	}

	public void setCodeLabel(String label) {
		codeLabel.setText(label);
	}

	public void setNameLabel(String label) {
		nameLabel.setText(label);
	}

	/** "1" buy or "2" sell. */
	public void setEntrustDirection(String entrustBs) {
		this.entrustBs = entrustBs;
	}

	public String getEntrustBs() {
		return entrustBs;
	}

	/** The order's property: "0" a limit order, else the chosen market price type. */
	public String getEntrustProp() {
		if (priceTypeRow.getVisibility() != VISIBLE || priceTypeSpinner.getSelectedItemPosition() < 0) {
			return "0";
		}
		return entrustProps[0][priceTypeSpinner.getSelectedItemPosition()];
	}

	/** Shows the market price types (the entrust option) beside the price. */
	public void enableEntrustOption() {
		priceTypeRow.setVisibility(VISIBLE);
	}

	public void setHand(int hand) {
		this.hand = hand;
	}

	/** Locks or frees the order's inputs (account, price, amount); the code stays free. */
	public void setInputEnabled(boolean enabled) {
		accountSpinner.setEnabled(enabled);
		priceEdit.setEnabled(enabled);
		amountEdit.setEnabled(enabled);
	}

	public void setBuyPriceText(String text) {
		setQuickText(buyPriceView, text);
	}

	public void setBuyAmountText(String text) {
		setQuickText(buyAmountView, text);
	}

	public void setSellPriceText(String text) {
		setQuickText(sellPriceView, text);
	}

	public void setSellAmountText(String text) {
		setQuickText(sellAmountView, text);
	}

	/** The buy/sell row shows while one of its texts is set. */
	private void setQuickText(TextView view, String text) {
		view.setText(text);
		boolean shown = buyPriceView.length() + buyAmountView.length() + sellPriceView.length()
				+ sellAmountView.length() > 0;
		quickRow.setVisibility(shown ? VISIBLE : GONE);
	}

	/**
	 * Checks the input, showing the first fault: a code, a looked-up stock, the price (when typed)
	 * and the amount, a whole number of lots for a buy.
	 */
	public boolean checkInput() {
		int message = 0;
		if (CommonUtils.isEmpty(getStockCode())) {
			message = R.string.codeisnull;
		} else if (!hasStock) {
			message = R.string.te_code_unknown;
		} else if (isPriceEditable()) {
			message = AmountChecker.checkPrice(getPrice());
		}
		if (message == 0) {
			message = AmountChecker.checkAmount(getAmount());
		}
		if (message == 0 && "1".equals(entrustBs) && hand > 1 && CommonUtils.parseInt(getAmount(), 0) % hand != 0) {
			CommonUtils.showToast(getContext(), getContext().getString(R.string.te_amount_hand, hand));
			return false;
		}
		if (message != 0) {
			CommonUtils.showToast(getContext(), getContext().getString(message));
		}
		return message == 0;
	}

	/** The order the form holds (302). */
	public EntrustConfirmPacket getEntrustPacket() {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();
		packet.setExchangeType(getExchangeType());
		packet.setStockCode(getStockCode());
		packet.setEntrustAmount(getAmount());
		packet.setEntrustPrice(getPrice());
		packet.setEntrustBs(entrustBs);
		packet.setEntrustProp(getEntrustProp());
		packet.setStockAccount(getStockAccount());
		return packet;
	}

	/** Empties the form: code, name, price, amount and enable amount. */
	public void clear() {
		codeEdit.setText("");
		priceEdit.setText("");
		amountEdit.setText("");
		enableView.setText("");
	}

	// ---- the protocol (negotiated price) markets' forms: labels and the protocol number

	/** Shown by initLayout once labelled (setProtocolNoLabel), unless hidden. */
	private boolean protocolNoShown;

	public void setPriceLabel(String label) {
		((TextView) findViewById(R.id.entrust_price_label)).setText(label);
	}

	public void setAmountLabel(String label) {
		((TextView) findViewById(R.id.entrust_amount_label)).setText(label);
	}

	/** Labels the protocol number, which the form then asks for. */
	public void setProtocolNoLabel(String label) {
		((TextView) findViewById(R.id.entrust_protocol_label)).setText(label);
		protocolNoShown = true;
	}

	public void hideProtocolNo() {
		protocolNoShown = false;
	}

	/** Lays the form out once the screen has set its labels: the protocol number row. */
	public void initLayout() {
		findViewById(R.id.entrust_protocol_row).setVisibility(protocolNoShown ? VISIBLE : GONE);
	}

	public String getProtocolNo() {
		return ((EditText) findViewById(R.id.entrust_protocol_et)).getText().toString();
	}

	public void setProtocolNo(String protocolNo) {
		((EditText) findViewById(R.id.entrust_protocol_et)).setText(protocolNo);
	}

	/** Whether the protocol number is given; says so when not. */
	public boolean checkProtocolNo() {
		if (CommonUtils.isEmpty(getProtocolNo())) {
			CommonUtils.showToast(getContext(), getContext().getString(R.string.te_protocol_no_empty));
			return false;
		}
		return true;
	}
}
