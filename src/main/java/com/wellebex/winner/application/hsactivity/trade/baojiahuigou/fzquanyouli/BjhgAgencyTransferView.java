/*
 * Lays out the transfer plan form and maps each entrust field to its label and value views, so the
 * entrust framework can read and write the form by field. initViews fills that map; viewtab and
 * bankno are handled outside it, with viewtab resolving to the checked radio button and bankno to
 * the bank spinner and its label. Fields that are not wired here return null from the lookups.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;

import java.util.EnumMap;
import java.util.Map;

/**
 * The transfer plan form: tabs register / modify / cancel (the viewtab field is the checked tab,
 * its tag the tab's index; a change asks VIEW_TAB_CHANGED), the fund account, transfer type, bank
 * (a spinner), bank password, currency, reserve amount, available funds, the period's dates and
 * the plan's state.
 */
public class BjhgAgencyTransferView extends TradeEntrustMainView {

	/**
	 * Each entry holds {label, value}: getLabelView reads index 0 and getView reads index 1. The
	 * lookups dereference this map, so they must not run before initViews.
	 */
	private Map<EntrustField, TextView[]> fields;

	private RadioGroup tabs;

	private Spinner bank;

	public BjhgAgencyTransferView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bjhg_agency_transfer_view;
	}

	@Override
	protected void initViews() {
		fields = new EnumMap<EntrustField, TextView[]>(EntrustField.class);
		field(EntrustField.fundaccount, R.id.bjhg_fund_account_label, R.id.bjhg_fund_account);
		field(EntrustField.tranfer, R.id.bjhg_transfer_type_label, R.id.bjhg_transfer_type);
		field(EntrustField.bankpas, R.id.bjhg_bank_password_label, R.id.bjhg_bank_password);
		field(EntrustField.moneytype, R.id.bjhg_money_type_label, R.id.bjhg_money_type);
		field(EntrustField.amount, R.id.bjhg_amount_label, R.id.bjhg_amount);
		field(EntrustField.enable_balance, R.id.bjhg_enable_balance_label, R.id.bjhg_enable_balance);
		field(EntrustField.begindate, R.id.bjhg_begin_date_label, R.id.bjhg_begin_date);
		field(EntrustField.enddate, R.id.bjhg_end_date_label, R.id.bjhg_end_date);
		field(EntrustField.state, R.id.bjhg_state_label, R.id.bjhg_state);
		bank = (Spinner) findViewById(R.id.bjhg_bank);
		// Sets keyboard type 4 on these four value views; the cast requires each of them to be an
		// EditText in the layout.
		for (EntrustField field : new EntrustField[] { EntrustField.bankpas, EntrustField.amount,
				EntrustField.begindate, EntrustField.enddate }) {
			setKeyboardType((EditText) getView(field), 4);
		}
		// Prefills the fund account from the current trade session, so a current session must
		// exist when the view is built.
		setValue(EntrustField.fundaccount, WinnerApplication.getInstance().getTradeSessionManager()
				.getCurrentSession().getFundAccount());
		tabs = (RadioGroup) findViewById(R.id.bjhg_tabs);
		// Each tab's tag is its child index; for example, the third radio button gets tag 2, which
		// is what the viewtab field carries.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setTag(Integer.valueOf(i));
		}
		// The default tab is checked before the listener is attached, so this initial choice
		// dispatches no VIEW_TAB_CHANGED.
		tabs.check(R.id.bjhg_tab_register);
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				dispatchAction(EntrustViewAction.VIEW_TAB_CHANGED);
			}
		});
	}

	private void field(EntrustField field, int labelId, int valueId) {
		fields.put(field, new TextView[] { (TextView) findViewById(labelId),
				(TextView) findViewById(valueId) });
	}

	@Override
	public TextView getView(EntrustField field) {
		if (field == EntrustField.viewtab) {
			// Resolves to whichever radio button is checked at call time, so the result follows
			// the user's tab choice.
			return (RadioButton) findViewById(tabs.getCheckedRadioButtonId());
		}
		return fields.containsKey(field) ? fields.get(field)[1] : null;
	}

	@Override
	public TextView getLabelView(EntrustField field) {
		if (field == EntrustField.bankno) {
			return (TextView) findViewById(R.id.bjhg_bank_label);
		}
		return fields.containsKey(field) ? fields.get(field)[0] : null;
	}

	@Override
	public Spinner getSpinner(EntrustField field) {
		return field == EntrustField.bankno ? bank : null;
	}
}
