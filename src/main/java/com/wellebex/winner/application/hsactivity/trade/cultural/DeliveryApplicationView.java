/*
 * Lays out the delivery-application form: code and amount inputs, a date field that takes no typed
 * text, and name and available-amount displays. getView and getLabelView map each EntrustField to
 * its widget, and the business class reads and writes values through that mapping. The date
 * defaults to five days from today, both on creation and after each clear. showDatePicker opens a
 * date dialog seeded from the field's current text.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.util.AmountChecker;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * 提货申请
 * 
 */
public class DeliveryApplicationView extends TradeEntrustMainView {
	/**
	 * Set only by the business constructor; the AttributeSet constructor leaves it null.
	 */
	EntrustBusiness business;

	/**
	 * Set only by the AttributeSet constructor.
	 */
	private Context hostContext;

	private EditText codeInput;
	private EditText amountInput;
	private EditText dateInput;
	private TextView nameView;
	private TextView availableView;

	private TextView codeLabel;
	private TextView amountLabel;
	private TextView dateLabel;
	private TextView nameLabel;
	private TextView availableLabel;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param business
	 *            业务类
	 */
	public DeliveryApplicationView(Context context,
			EntrustBusiness business) {
		super(context);
		this.business = business;
	}
	
	public DeliveryApplicationView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		hostContext = context;
	}

	void showDatePicker(EditText dateInput) {
		int year = 0;
		int month = 0;
		int day = 0;
		if (dateInput != null) {
			String date = dateInput.getText().toString();
			// 日期格式为 yyyyMMdd
			if (date.length() == 8) {
				try {
					year = Integer.parseInt(date.substring(0, 4));
					// Calendar and DatePickerDialog count months from 0, so the month digits "03"
					// become 2.
					month = Integer.parseInt(date.substring(4, 6)) - 1;
					day = Integer.parseInt(date.substring(6));
				} catch (Exception e) {
					year = 0;
					month = 0;
					day = 0;
				}

			}
		}
		// A parsed year of 0 is treated the same as no parse.
		if (year == 0) {
			Calendar calendar = Calendar.getInstance();

			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		// The picked date is handed to DatePickedListener together with the field it should fill.
		Dialog d = new DatePickerDialog(getContext(), new DatePickedListener(
				this, dateInput), year, month, day);
		d.show();

	}

	@Override
	public TextView getView(EntrustField valueId) {
		TextView view = null;
		// Fields without a widget here return null. available_funds and available_shares share one
		// display.
		switch (valueId) {
		case code:
			view = codeInput;
			break;

		case amount:
			view = amountInput;
			break;

		case date:
			view = dateInput;
			break;
		case name:
			view = nameView;
			break;
		case available_funds:
		case available_shares:
			view = availableView;
			break;
		default:
			break;
		}
		return view;
	}

	@Override
	protected void initViews() {
		View.inflate(getContext(), R.layout.trade_commodity_entrust_view, this);
		codeLabel = (TextView) findViewById(R.id.trade_code_label);
		nameLabel = (TextView) findViewById(R.id.trade_name_label);
		availableLabel = (TextView) findViewById(R.id.trade_available_label);
		amountLabel = (TextView) findViewById(R.id.trade_amount_label);
		dateLabel = (TextView) findViewById(R.id.trade_date_label);

		codeInput = (EditText) findViewById(R.id.trade_code);
		nameView = (TextView) findViewById(R.id.trade_name);
		dateInput = (EditText) findViewById(R.id.trade_date);
		availableView = (TextView) findViewById(R.id.trade_available);
		amountInput = (EditText) findViewById(R.id.trade_amount);

		initEditText(codeInput, 3);

		initAmountEdit(amountInput);

		// TYPE_NULL gives the field no text input type, so the date comes through the focus and
		// click listeners set next.
		dateInput.setInputType(InputType.TYPE_NULL);
		dateInput.setOnFocusChangeListener(new DateFocusListener(this));
		DateClickListener listenner = new DateClickListener(this);
		dateInput.setOnClickListener(listenner);

		// 默认提货日期为五天后
		Calendar c = Calendar.getInstance();
		// Calendar is lenient by default, so adding 5 days rolls past the month end: day 28 of a
		// 30-day month becomes day 3 of the next month.
		c.set(Calendar.DATE, c.get(Calendar.DATE) + 5);
		dateInput.setText(CommonUtils.formatDate(c));
	}

	protected void onPostBind() {
	}

	@Override
	public boolean checkInput() {
		boolean flag = false;
		// Checks stop at the first failure: first an empty code, then AmountChecker, whose nonzero
		// result is shown as an error. The date is not checked here.
		if (TextUtils.isEmpty(codeInput.getText().toString())) {
			CommonUtils.showToast("商品代码不能为空");
		} else {
			int result = AmountChecker.checkAmount(amountInput.getText()
					.toString());
			if (result != 0) {
				CommonUtils.showErrorMessage(result);
			} else {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public TextView getLabelView(EntrustField labelId) {
		// Same mapping as getView, but to the label widgets.
		TextView view = null;
		switch (labelId) {
		case code:
			view = codeLabel;
			break;

		case amount:
			view = amountLabel;
			break;

		case date:
			view = dateLabel;
			break;
		case name:
			view = nameLabel;
			break;
		case available_funds:
		case available_shares:
			view = availableLabel;
			break;
		default:
			break;
		}
		return view;
	}

	@Override
	public void clear() {
		// Resets every field, including the code.
		codeInput.setText("");
		nameView.setText("");
		availableView.setText("");
		amountInput.setText("");
		Calendar c = Calendar.getInstance();
		// Uses the same five-day default as initViews and clearExceptCode. Keep all three in step.
		c.set(Calendar.DATE, c.get(Calendar.DATE) + 5);
		dateInput.setText(CommonUtils.formatDate(c));
	}

	@Override
	protected void clearExceptCode() {
		// Unlike clear, this keeps the entered code and clears only the fields that depend on
		// it.
		nameView.setText("");
		availableView.setText("");
		amountInput.setText("");
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, c.get(Calendar.DATE) + 5);
		dateInput.setText(CommonUtils.formatDate(c));
	}

}
