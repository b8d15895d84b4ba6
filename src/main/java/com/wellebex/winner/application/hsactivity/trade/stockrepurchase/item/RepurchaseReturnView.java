package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;

/**
 * The form of a return: the money that can be taken, the button that chooses contracts, the
 * principal to return, its interest, the compensation of an early return and what is paid in all
 * (balance).
 */
public class RepurchaseReturnView extends RepurchaseNormalView {

	private TextView fetchBalanceView;

	private TextView interestView;

	private TextView penaltyView;

	public RepurchaseReturnView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.repurchase_return_view;
	}

	@Override
	protected void initViews() {
		super.initViews();
		fetchBalanceView = (TextView) findViewById(R.id.repurchase_fetch_balance);
		interestView = (TextView) findViewById(R.id.repurchase_interest);
		penaltyView = (TextView) findViewById(R.id.repurchase_penalty);
	}

	public void setFetchBalance(String balance) {
		fetchBalanceView.setText(balance);
	}

	public void setBalance(String balance) {
		balanceView.setText(balance);
	}

	public void setInterest(String interest) {
		interestView.setText(interest);
	}

	public void setPenaltyBalance(String penalty) {
		penaltyView.setText(penalty);
	}

	@Override
	public void clearInputs() {
		super.clearInputs();
		interestView.setText("");
		penaltyView.setText("");
	}
}
