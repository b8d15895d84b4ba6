package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.widget.RadioGroup;

/**
 * 卖券还款's repayment mode: the automatic one asks the debt to repay again, the contract one
 * lists the financing contracts to choose from.
 */
class RepayModeListener implements RadioGroup.OnCheckedChangeListener {

	private final MarginMQHKActivity activity;

	RepayModeListener(MarginMQHKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (activity.marginEntrustView.isAutoRepay()) {
			activity.marginEntrustView.refreshRepayMode();
			activity.queryDebitSummary();
		} else {
			activity.marginEntrustView.showContractList();
		}
	}
}
