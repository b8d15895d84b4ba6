package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.util.CommonUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * The cultural exchange's money-out form: the bank, its account and the amount. Its rows are
 * built by addField (a label and a value view each), which the exchange's other money forms share.
 */
public class CulturalGoldTransView extends TradeEntrustMainView {

	private Map<EntrustField, View[]> fields;

	public CulturalGoldTransView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addField(EntrustField.bank, "转账银行", new Spinner(getContext()));
		addField(EntrustField.account, "银行账号", new Spinner(getContext()));
		addField(EntrustField.amount, "出金金额", amountEdit());
	}

	/** An edit text of an amount, with the soft keyboard. */
	protected EditText amountEdit() {
		EditText amount = new EditText(getContext());
		amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		setKeyboardType(amount, 4);
		return amount;
	}

	/** Adds a row: the label (none when null) and the field's value view. */
	protected void addField(EntrustField field, String label, View value) {
		if (fields == null) {
			fields = new EnumMap<EntrustField, View[]>(EntrustField.class);
		}
		LinearLayout row = new LinearLayout(getContext());
		TextView labelView = null;
		if (label != null) {
			labelView = new TextView(getContext());
			labelView.setText(label);
			row.addView(labelView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		row.addView(value, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
		addView(row);
		fields.put(field, new View[] { labelView, value });
	}

	@Override
	public TextView getView(EntrustField field) {
		View value = fields.containsKey(field) ? fields.get(field)[1] : null;
		return value instanceof TextView ? (TextView) value : null;
	}

	@Override
	public TextView getLabelView(EntrustField field) {
		return fields.containsKey(field) ? (TextView) fields.get(field)[0] : null;
	}

	@Override
	public Spinner getSpinner(EntrustField field) {
		View value = fields.containsKey(field) ? fields.get(field)[1] : null;
		return value instanceof Spinner ? (Spinner) value : null;
	}

	/** A bank account must be chosen and the amount be above 0. */
	@Override
	public boolean checkInput() {
		if (getSpinner(EntrustField.account).getSelectedItem() == null) {
			CommonUtils.showToast(getContext(), "请选择银行账号");
			return false;
		}
		if (!isValidNumber((EditText) getView(EntrustField.amount))) {
			CommonUtils.showToast(getContext(), "请输入正确的金额");
			return false;
		}
		return true;
	}
}
