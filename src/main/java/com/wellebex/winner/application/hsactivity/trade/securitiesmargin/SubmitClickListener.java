package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

/**
 * 担保品提交/返还's OK button: submits the transfer on the form.
 */
class SubmitClickListener implements View.OnClickListener {

	private final DanBWDActivity activity;

	SubmitClickListener(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitGuarantee();
	}
}
