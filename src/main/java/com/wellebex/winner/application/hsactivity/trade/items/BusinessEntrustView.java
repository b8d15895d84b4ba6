package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.view.TradeEntrustView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.util.AccountUtils;

/**
 * The buy-and-sell order form (BusinessEntrustActivity): TradeEntrustView's code, account, price,
 * amount and enable amount are the buy's; the sell's price, amount and limit follow. A sell price
 * input goes to the listener as a sell input. The limits read "0" until their answers come; the
 * buy limit shows once it is known (showBuyEnableAmount).
 */
public class BusinessEntrustView extends TradeEntrustView {

	private EditText sellPriceEdit;
	private EditText sellAmountEdit;
	private TextView sellEnableView;

	public BusinessEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_business_entrust_view;
	}

	@Override
	protected void findViews() {
		super.findViews();
		sellPriceEdit = (EditText) findViewById(R.id.business_sell_price_et);
		sellAmountEdit = (EditText) findViewById(R.id.business_sell_amount_et);
		sellEnableView = (TextView) findViewById(R.id.business_sell_enable_tv);
		sellEnableView.setText("0");
		sellPriceEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (listener != null) {
					listener.onSellPriceInput(s.toString());
				}
			}
		});
	}

	/** A new stock clears both limits before the listener asks them again. */
	@Override
	protected void setStock(String exchangeType, EntrustResult stock) {
		super.setStock(exchangeType, stock);
		resetBuyEnableAmount();
		sellEnableView.setText("0");
	}

	@Override
	public void setSoftKeyBoard(MySoftKeyBoard keyBoard) {
		super.setSoftKeyBoard(keyBoard);
		keyBoard.addEditText(sellPriceEdit);
		keyBoard.addEditText(sellAmountEdit);
	}

	/** Chooses the stock account in the account list. */
	public void setStockAccount(String stockAccount) {
		for (int i = 0; i < accountSpinner.getCount(); i++) {
			if (stockAccount.equals(AccountUtils.parseAccount(accountSpinner.getItemAtPosition(i).toString()))) {
				accountSpinner.setSelection(i);
			}
		}
	}

	public String getBuyPrice() {
		return getPrice();
	}

	public String getBuyAmount() {
		return getAmount();
	}

	public String getBuyEnableAmount() {
		return getEnableAmount();
	}

	public void setBuyEnableAmount(String amount) {
		setEnableAmount(amount);
	}

	/** The buy limit back to "0", unseen. */
	public void resetBuyEnableAmount() {
		enableView.setText("0");
		enableView.setVisibility(INVISIBLE);
	}

	public void showBuyEnableAmount() {
		enableView.setVisibility(VISIBLE);
	}

	public String getSellPrice() {
		return sellPriceEdit.getText().toString();
	}

	public String getSellAmount() {
		return sellAmountEdit.getText().toString();
	}

	public String getSellEnableAmount() {
		return sellEnableView.getText().toString();
	}

	public void setSellEnableAmount(String amount) {
		sellEnableView.setText(amount);
	}

	/** The order's price type: its entrust property, "0" a limit order. */
	public String getPriceType() {
		return getEntrustProp();
	}

	/** Empties the form, both sides; the limits read "0". */
	@Override
	public void clear() {
		super.clear();
		sellPriceEdit.setText("");
		sellAmountEdit.setText("");
		resetBuyEnableAmount();
		sellEnableView.setText("0");
	}
}
