package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;

/**
 * The form of an extension (展期): the contract (code), its back date (start_date), the new back
 * date typed (end_date), and the rate of the new term (rate) and the interest of the added days
 * (balance).
 */
public class RepurchaseZhanqiView extends TradeEntrustMainView {

	private TextView contractView;

	private TextView startDateView;

	private EditText endDateView;

	private TextView rateView;

	private TextView balanceView;

	public RepurchaseZhanqiView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.repurchase_zhanqi_view;
	}

	@Override
	protected void initViews() {
		contractView = (TextView) findViewById(R.id.repurchase_contract);
		startDateView = (TextView) findViewById(R.id.repurchase_start_date);
		endDateView = (EditText) findViewById(R.id.repurchase_end_date);
		rateView = (TextView) findViewById(R.id.repurchase_rate);
		balanceView = (TextView) findViewById(R.id.repurchase_balance);
		setKeyboardType(endDateView, 1);
	}

	@Override
	public TextView getView(EntrustField field) {
		switch (field) {
		case code:
			return contractView;
		case start_date:
			return startDateView;
		case end_date:
			return endDateView;
		case rate:
			return rateView;
		case balance:
			return balanceView;
		default:
			return null;
		}
	}
}
