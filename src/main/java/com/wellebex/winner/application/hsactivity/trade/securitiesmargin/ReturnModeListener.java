package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.widget.RadioGroup;

/**
 * 买券还券's return mode: the automatic one drops the chosen contract, the contract one lists
 * the lending contracts to choose from.
 */
class ReturnModeListener implements RadioGroup.OnCheckedChangeListener {

	private final MarginMQHQActivity activity;

	ReturnModeListener(MarginMQHQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (activity.marginEntrustView.isAutoRepay()) {
			activity.marginEntrustView.refreshRepayMode();
		} else {
			activity.marginEntrustView.showContractList();
		}
	}
}
