package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The margin order form: the market order form plus the repayment (or return) mode, automatic
 * (the first mode) or by a chosen contract (its serial number), the reference amount to repay,
 * the amount the lent shares allow to return, and the open contracts (706) of the repay type
 * ("rz" financing, "rq" lending) to choose from.
 */
public class TradeMarginEntrustView extends TradeMarketEntrustView {

	private TextView amountLabel;
	private RadioGroup modeGroup;
	private TextView serialView;
	private TextView repayLabel;
	private TextView repayView;
	private TextView transferView;

	/** "1": a credit form. */
	private String marginType;

	/** "rz" financing or "rq" lending: the contracts to choose from. */
	private String repayType = "rz";

	private TradeQuery contracts;

	public TradeMarginEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_margin_entrust_view;
	}

	@Override
	protected void findViews() {
		super.findViews();
		amountLabel = (TextView) findViewById(R.id.entrust_amount_label);
		modeGroup = (RadioGroup) findViewById(R.id.entrust_mode_group);
		serialView = (TextView) findViewById(R.id.entrust_serial_tv);
		repayLabel = (TextView) findViewById(R.id.entrust_repay_label);
		repayView = (TextView) findViewById(R.id.entrust_repay_tv);
		transferView = (TextView) findViewById(R.id.entrust_transfer_tv);
	}

	public void setMarginType(String marginType) {
		this.marginType = marginType;
	}

	public String getMarginType() {
		return marginType;
	}

	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}

	public void setTradeType(String tradeType) {
		setRepayType(tradeType);
	}

	public void setRepayModeVisible(boolean visible) {
		findViewById(R.id.entrust_mode_row).setVisibility(visible ? VISIBLE : GONE);
	}

	public void setReturnModeVisible(boolean visible) {
		setRepayModeVisible(visible);
	}

	public void clearRepayModes() {
		modeGroup.clearCheck();
		modeGroup.removeAllViews();
	}

	public void clearReturnModes() {
		clearRepayModes();
	}

	/** Adds a mode; the first one (automatic) starts chosen. */
	public void addRepayMode(String mode) {
		RadioButton button = new RadioButton(getContext());
		button.setId(modeGroup.getChildCount() + 1);
		button.setText(mode);
		modeGroup.addView(button);
		if (modeGroup.getChildCount() == 1) {
			modeGroup.check(button.getId());
		}
	}

	public void addReturnMode(String mode) {
		addRepayMode(mode);
	}

	public void setRepayModeListener(RadioGroup.OnCheckedChangeListener listener) {
		modeGroup.setOnCheckedChangeListener(listener);
	}

	public void setOnReturnModeChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		setRepayModeListener(listener);
	}

	/** True without modes or with the first (automatic) one chosen. */
	public boolean isAutoRepay() {
		return findViewById(R.id.entrust_mode_row).getVisibility() != VISIBLE || modeGroup.getCheckedRadioButtonId() == 1;
	}

	public boolean isAutoReturn() {
		return isAutoRepay();
	}

	public void setRepayInfoVisible(boolean visible) {
		setReferenceVisibility(visible ? VISIBLE : GONE);
	}

	/** The reference row: the amount to repay. */
	@Override
	public void setReferenceVisibility(int visibility) {
		findViewById(R.id.entrust_repay_row).setVisibility(visibility);
	}

	public void setRepayInfoLabel(String label) {
		repayLabel.setText(label);
	}

	public void setRepayInfoValue(String value) {
		repayView.setText(value);
	}

	public String getRepayInfoValue() {
		return repayView.getText().toString();
	}

	public void setTransferReturnVisible(boolean visible) {
		findViewById(R.id.entrust_transfer_row).setVisibility(visible ? VISIBLE : GONE);
	}

	public void setTransferReturnAmount(String amount) {
		transferView.setText(amount);
	}

	public void setSerialNoVisible(boolean visible) {
		findViewById(R.id.entrust_serial_row).setVisibility(visible ? VISIBLE : GONE);
	}

	public void setAmountLabel(String label) {
		amountLabel.setText(label);
	}

	public void setEnableAmountLabel(String label) {
		setEnableLabel(label);
	}

	/** The chosen contract's serial number, "" while none. */
	public String getSerialNo() {
		return serialView.getText().toString();
	}

	/** The open contracts (the answer of 706) to choose from. */
	public void handleQueryEvent(INetworkEvent event) {
		contracts = new TradeQuery(event.getMessageBody());
	}

	/** The choice of a contract is made again: the chosen one is dropped. */
	public void refreshRepayMode() {
		serialView.setText("");
	}

	/** Lists the open contracts of the repay type (and of the code, when given) to choose one. */
	public void showContractList() {
		final List<String> serials = new ArrayList<String>();
		List<String> items = new ArrayList<String>();
		String type = "rq".equals(repayType) ? "1" : "0";
		for (int i = 0; contracts != null && i < contracts.getRowCount(); i++) {
			contracts.setIndex(i);
			String code = contracts.getInfoByParam("stock_code");
			if (type.equals(contracts.getInfoByParam("compact_type")) && (getStockCode().length() == 0 || getStockCode().equals(code))) {
				serials.add(contracts.getInfoByParam("serial_no"));
				items.add(contracts.getInfoByParam("serial_no") + " " + contracts.getInfoByParam("stock_name") + " "
						+ contracts.getInfoByParam("1".equals(type) ? "real_compact_amount" : "real_compact_balance"));
			}
		}
		new AlertDialog.Builder(getContext()).setTitle(R.string.rr_contract_list)
				.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						serialView.setText(serials.get(which));
						setSerialNoVisible(true);
					}
				}).show();
	}
}
