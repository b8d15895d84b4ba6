package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * An order form: labelled fields by EntrustField. A subclass inflates getLayoutId (or builds its
 * views in initViews) and names each field's value and label views (getView, getLabelView, and
 * getSpinner, getButton, ... for the other kinds); a field without a view keeps its value here,
 * unseen. The edit texts given to setKeyboardType take the page's soft keyboard. Once the page
 * listens (setActionListener) the form asks for its first data (requestInitData); the form's other
 * requests go out with dispatchAction.
 */
public class TradeEntrustMainView extends LinearLayout {

	private final List<EditText> editTexts = new ArrayList<EditText>();

	private final Map<EntrustField, String> values = new EnumMap<EntrustField, String>(
			EntrustField.class);

	private EntrustActionListener actionListener;

	public TradeEntrustMainView(Context context) {
		super(context);
		init();
	}

	public TradeEntrustMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		if (getLayoutId() != 0) {
			inflate(getContext(), getLayoutId(), this);
		}
		initViews();
	}

	/** The form's layout, or 0 when initViews builds it. */
	protected int getLayoutId() {
		return 0;
	}

	/** Finds or builds the form's views. */
	protected void initViews() {
	}

	/** The field's value view, or null. */
	public TextView getView(EntrustField field) {
		return getValueView(field);
	}

	/** The field's label view, or null. */
	public TextView getLabelView(EntrustField field) {
		return null;
	}

	public Spinner getSpinner(EntrustField field) {
		return null;
	}

	public Button getButton(EntrustField field) {
		return null;
	}

	public LinearLayout getLinearLayout(EntrustField field) {
		return null;
	}

	public RadioGroup getRadioGroup(EntrustField field) {
		return null;
	}

	public CheckBox getCheckBox(EntrustField field) {
		return null;
	}

	public TableRow getTableRow(EntrustField field) {
		return null;
	}

	/** The label's text, or null for a field without one. */
	public String getLabel(EntrustField field) {
		TextView label = getLabelView(field);
		return label == null ? null : label.getText().toString();
	}

	/** The field's value; "" when it has none. */
	public String getValue(EntrustField field) {
		TextView view = getView(field);
		String value = view != null ? view.getText().toString() : values.get(field);
		return value == null ? "" : value;
	}

	public void setValue(EntrustField field, String value) {
		TextView view = getView(field);
		if (view != null) {
			view.setText(value);
		} else {
			values.put(field, value);
		}
	}

	public void setSpinnerAdapter(EntrustField field, SpinnerAdapter adapter) {
		getSpinner(field).setAdapter(adapter);
	}

	public void setSpinnerSelection(EntrustField field, int position) {
		getSpinner(field).setSelection(position);
	}

	/**
	 * Gives the edit text the page's soft keyboard; the type is the keyboard's kind (1 digits,
	 * 3 codes, 4 and 10 decimals), which the app's keyboard serves alike.
	 */
	protected void setKeyboardType(EditText editText, int type) {
		editTexts.add(editText);
	}

	public List<EditText> getEditTexts() {
		return editTexts;
	}

	/** Whether the edit text holds a number above 0. */
	protected boolean isValidNumber(EditText editText) {
		String text = editText.getText().toString();
		return CommonUtils.isNumeric(text) && Double.parseDouble(text) > 0;
	}

	/** Whether the form can be submitted; a subclass checks its inputs and says why not. */
	public boolean checkInput() {
		return true;
	}

	/** Empties the inputs. */
	public void clearInputs() {
		for (EditText editText : editTexts) {
			editText.setText("");
		}
	}

	/** The order went out: the form is emptied for the next. */
	public void onSubmitEx() {
		clear();
	}

	public void setActionListener(EntrustActionListener listener) {
		this.actionListener = listener;
		requestInitData();
	}

	/** Asks for the form's first data: VIEW_INIT. */
	protected void requestInitData() {
		dispatchAction(EntrustViewAction.VIEW_INIT);
	}

	protected void dispatchAction(EntrustViewAction action) {
		if (actionListener != null) {
			actionListener.onEntrustViewAction(action);
		}
	}

	// ---- the names the OTC forms use (otc/*, FundOTCEntrustView's callers)

	/** The field's value view for a form that names it here rather than in getView; or null. */
	public TextView getValueView(EntrustField field) {
		return null;
	}

	public TextView getFieldView(EntrustField field) {
		return getView(field);
	}

	public String getFieldValue(EntrustField field) {
		return getValue(field);
	}

	public void setFieldValue(EntrustField field, String value) {
		setValue(field, value);
	}

	/** Shows the string as the field's label. */
	public void setLabelText(EntrustField field, int resId) {
		TextView label = getLabelView(field);
		if (label != null) {
			label.setText(resId);
		}
	}

	/** Shows the text as the field's label. */
	public void setLabelText(EntrustField field, String text) {
		TextView label = getLabelView(field);
		if (label != null) {
			label.setText(text);
		}
	}

	public void setFieldLabel(EntrustField field, int resId) {
		setLabelText(field, resId);
	}

	/**
	 * Gives the edit text the soft keyboard of the type; a code's (3) change empties the other
	 * fields (clearExceptCode) and a 6-character code asks for it (QUERY_CODE).
	 */
	protected void initEditText(EditText editText, int type) {
		setKeyboardType(editText, type);
		if (type == 3) {
			editText.addTextChangedListener(new CodeWatcher());
		}
	}

	protected void initAmountEdit(EditText editText) {
		setKeyboardType(editText, 4);
	}

	/** Empties the form. */
	public void clear() {
		clearInputs();
	}

	/** Empties the fields that belong to the code, when it changes. */
	protected void clearExceptCode() {
	}

	private class CodeWatcher implements TextWatcher {

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable s) {
			clearExceptCode();
			if (s.length() == 6) {
				dispatchAction(EntrustViewAction.QUERY_CODE);
			}
		}
	}
}
