package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.widget.CompoundButton;

/**
 * The protocol dialog's OK button is enabled while its agree box is checked.
 */
class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final BjhgAgencyTransferBusiness business;

	ProtocolCheckListener(BjhgAgencyTransferBusiness business) {
		this.business = business;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		business.confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isChecked);
	}
}
