/*
 * Builds the OTC product order form row by row, each row holding a label and a value view. The
 * rows are kept in an EnumMap by field, so getView and getLabelView look fields up there rather
 * than by view id. Typing a six-character code dispatches QUERY_CODE. requestInitData adds
 * QUERY_AVAILABLE_FUNDS after the parent's initial requests. available_shares uses the same views
 * as the funds row.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

import java.util.EnumMap;
import java.util.Map;

/**
 * The order form of the OTC financial products: product code, name, end date, expected yield,
 * available funds (or shares) and amount. A 6-character code asks for the product (QUERY_CODE);
 * the form first asks for the available funds. The product's TA, lot and contract fields are kept
 * unseen.
 */
public class FundOTCEntrustView extends TradeEntrustMainView {

	/**
	 * For each field, index 0 is the label view and index 1 is the value view; the map is created
	 * in initViews, so the lookups need initViews to have run first.
	 */
	private Map<EntrustField, TextView[]> fields;

	public FundOTCEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		fields = new EnumMap<EntrustField, TextView[]>(EntrustField.class);
		addField(EntrustField.code, "产品代码", new EditText(getContext()));
		addField(EntrustField.name, "产品名称", new TextView(getContext()));
		addField(EntrustField.date, "到期日期", new TextView(getContext()));
		addField(EntrustField.yield, "预期收益率", new TextView(getContext()));
		addField(EntrustField.available_funds, "可用资金", new TextView(getContext()));
		addField(EntrustField.amount, "委托金额", new EditText(getContext()));
		// available_shares maps to the same two views as available_funds, so a shares value
		// written through that field shows in the funds row.
		fields.put(EntrustField.available_shares, fields.get(EntrustField.available_funds));
		setKeyboardType((EditText) getView(EntrustField.code), 3);
		setKeyboardType((EditText) getView(EntrustField.amount), 4);
		getView(EntrustField.code).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Fires only when the length becomes exactly 6, for example on typing the sixth
				// character; typing a seventh character or deleting back to five fires nothing.
				if (s.length() == 6) {
					dispatchAction(EntrustViewAction.QUERY_CODE);
				}
			}
		});
	}

	private void addField(EntrustField field, String label, TextView value) {
		LinearLayout row = new LinearLayout(getContext());
		TextView labelView = new TextView(getContext());
		labelView.setText(label);
		row.addView(labelView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(value, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
		addView(row);
		fields.put(field, new TextView[] { labelView, value });
	}

	@Override
	public TextView getView(EntrustField field) {
		// Returns null for a field that has no row.
		return fields.containsKey(field) ? fields.get(field)[1] : null;
	}

	@Override
	public TextView getLabelView(EntrustField field) {
		return fields.containsKey(field) ? fields.get(field)[0] : null;
	}

	@Override
	protected void requestInitData() {
		super.requestInitData();
		dispatchAction(EntrustViewAction.QUERY_AVAILABLE_FUNDS);
	}
}
