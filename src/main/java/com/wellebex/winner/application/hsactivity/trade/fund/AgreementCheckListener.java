package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.CompoundButton;

/**
 * The agree box: the sign button takes clicks only while it is checked.
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

	final FundEtcContractAgreementSignActivity activity;

	AgreementCheckListener(FundEtcContractAgreementSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.submitButton.setEnabled(isChecked);
	}
}
