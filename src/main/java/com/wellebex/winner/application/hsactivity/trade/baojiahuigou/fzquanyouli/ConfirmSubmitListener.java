package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * The protocol dialog's OK: with the protocol agreed to, the registration is sent.
 */
class ConfirmSubmitListener implements DialogInterface.OnClickListener {

	private final BjhgAgencyTransferBusiness business;

	private final CheckBox checkBox;

	ConfirmSubmitListener(BjhgAgencyTransferBusiness business, CheckBox checkBox) {
		this.business = business;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (checkBox.isChecked()) {
			business.sendPacket();
		}
	}
}
