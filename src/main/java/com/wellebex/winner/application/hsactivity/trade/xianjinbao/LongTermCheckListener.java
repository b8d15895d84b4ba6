package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.widget.CompoundButton;

/**
 * 长期有效 checked: the reserve has no term, so the term's edit is disabled; unchecked, it is
 * enabled again.
 */
class LongTermCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final FundsReservePositionSetActivity activity;

	LongTermCheckListener(FundsReservePositionSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.expiryEdit.setEnabled(!isChecked);
	}
}
