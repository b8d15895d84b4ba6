package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

import java.util.EnumMap;
import java.util.Map;

/**
 * The refinancing order forms (trade/refinance): a row a field, its label and value view, added
 * in initViews; the row is the field's getTableRow. A spinner fires its action when its selection
 * changes, a code edit QUERY_CODE when its text changes or CODE_LOST_FOCUS when it loses the focus.
 */
abstract class RefinanceEntrustView extends TradeEntrustMainView {

	/** The declaration modes (refpreapply_mode by position) of the convention forms. */
	static final String[] MODES = { "实时申报", "预约申报" };

	private Map<EntrustField, View> views;
	private Map<EntrustField, TableRow> rows;

	RefinanceEntrustView(Context context) {
		super(context);
	}

	/** Adds the field's row of the label and the value view; returns the value view. */
	<T extends View> T addField(EntrustField field, String label, T value) {
		if (views == null) {
			views = new EnumMap<EntrustField, View>(EntrustField.class);
			rows = new EnumMap<EntrustField, TableRow>(EntrustField.class);
		}
		TableRow row = new TableRow(getContext());
		TextView labelView = new TextView(getContext());
		labelView.setText(label);
		row.addView(labelView, new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(value, new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
		addView(row);
		views.put(field, value);
		rows.put(field, row);
		return value;
	}

	TextView addText(EntrustField field, String label) {
		return addField(field, label, new TextView(getContext()));
	}

	/** An edit with the soft keyboard of the type (1 digits, 3 codes, 4 decimals). */
	EditText addEdit(EntrustField field, String label, int keyboardType) {
		EditText edit = addField(field, label, new EditText(getContext()));
		setKeyboardType(edit, keyboardType);
		return edit;
	}

	/** A code edit firing QUERY_CODE on each change, or CODE_LOST_FOCUS when it loses the focus. */
	EditText addCode(EntrustField field, String label, final EntrustViewAction action) {
		EditText edit = addEdit(field, label, 3);
		if (action == EntrustViewAction.CODE_LOST_FOCUS) {
			edit.setOnFocusChangeListener(new OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						dispatchAction(action);
					}
				}
			});
		} else {
			edit.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					dispatchAction(action);
				}
			});
		}
		return edit;
	}

	/** A spinner of the items (none: the page sets its adapter) firing the action, if any, on a change. */
	Spinner addSpinner(EntrustField field, String label, CharSequence[] items,
			final EntrustViewAction action) {
		Spinner spinner = addField(field, label, new Spinner(getContext()));
		if (items != null) {
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(),
					android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
		if (action != null) {
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					dispatchAction(action);
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		return spinner;
	}

	/** Names the field's row also as row, and hides it until the page shows it. */
	void hideRow(EntrustField field, EntrustField row) {
		rows.put(row, rows.get(field));
		rows.get(field).setVisibility(GONE);
	}

	@Override
	public TextView getView(EntrustField field) {
		View view = views.get(field);
		return view instanceof TextView ? (TextView) view : null;
	}

	@Override
	public TextView getLabelView(EntrustField field) {
		TableRow row = rows.get(field);
		return row == null ? null : (TextView) row.getChildAt(0);
	}

	@Override
	public Spinner getSpinner(EntrustField field) {
		View view = views.get(field);
		return view instanceof Spinner ? (Spinner) view : null;
	}

	@Override
	public CheckBox getCheckBox(EntrustField field) {
		View view = views.get(field);
		return view instanceof CheckBox ? (CheckBox) view : null;
	}

	@Override
	public TableRow getTableRow(EntrustField field) {
		return rows.get(field);
	}
}
