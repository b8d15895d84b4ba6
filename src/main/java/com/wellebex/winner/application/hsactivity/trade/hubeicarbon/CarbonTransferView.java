/*
 * Carbon transfer form built from its own layout. initViews finds and wires the widgets, and
 * getView and getSpinner map entrust fields to them so shared entrust logic can read and fill the
 * form. Each of the three spinners takes its items from a string-array resource. Fields this form
 * does not own fall back to the base view for text fields and to null for spinners.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;

/**
 * The carbon transfer form: direction, holding kind and source system, the product code (a
 * whole code asks for the units that can go, DATA_GET), the units that can go, the amount, the
 * reason of a transfer out and the trade password.
 */
public class CarbonTransferView extends TradeEntrustMainView {

	private Spinner directionSpinner;
	private Spinner carbonTypeSpinner;
	private Spinner sourceSpinner;
	private EditText codeEdit;
	private TextView enableAmountView;
	private EditText amountEdit;
	private EditText reasonEdit;
	private EditText passwordEdit;

	public CarbonTransferView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_carbon_transfer_view;
	}

	@Override
	protected void initViews() {
		directionSpinner = spinner(R.id.carbon_direction_sp, R.array.carbon_transfer_directions);
		carbonTypeSpinner = spinner(R.id.carbon_kind_sp, R.array.carbon_hold_kinds);
		sourceSpinner = spinner(R.id.carbon_source_sp, R.array.carbon_sources);
		codeEdit = (EditText) findViewById(R.id.carbon_code_et);
		enableAmountView = (TextView) findViewById(R.id.carbon_enable_tv);
		amountEdit = (EditText) findViewById(R.id.carbon_amount_et);
		reasonEdit = (EditText) findViewById(R.id.carbon_reason_et);
		passwordEdit = (EditText) findViewById(R.id.carbon_password_et);
		setKeyboardType(codeEdit, 3);
		setKeyboardType(amountEdit, 1);
		setKeyboardType(passwordEdit, 1);
		codeEdit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// This fires on every edit that leaves exactly six characters, so deleting from
				// seven back to six fires again; any other length fires nothing.
				if (s.length() == 6) {
					dispatchAction(EntrustViewAction.DATA_GET);
				}
			}
		});
	}

	/**
	 * Builds the spinner's adapter from the given string-array resource, using the platform's
	 * simple item and dropdown layouts.
	 */
	private Spinner spinner(int id, int items) {
		Spinner spinner = (Spinner) findViewById(id);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), items,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return spinner;
	}

	@Override
	public TextView getView(EntrustField field) {
		if (field == EntrustField.code) {
			return codeEdit;
		} else if (field == EntrustField.enableTurnAmount) {
			return enableAmountView;
		} else if (field == EntrustField.amount) {
			return amountEdit;
		} else if (field == EntrustField.turnOutReason) {
			return reasonEdit;
		} else if (field == EntrustField.tradepassword) {
			return passwordEdit;
		}
		// Fields other than these five go to the base view's lookup.
		return super.getView(field);
	}

	@Override
	public Spinner getSpinner(EntrustField field) {
		if (field == EntrustField.changeDirection) {
			return directionSpinner;
		} else if (field == EntrustField.holdCarbonType) {
			return carbonTypeSpinner;
		} else if (field == EntrustField.transSource) {
			return sourceSpinner;
		}
		// Spinners have no base fallback: any other field gets null here.
		return null;
	}
}
