package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;

/**
 * The order page's buttons. Submit checks the form, then runs the electronic-contract check when
 * the product needs it and confirms the order; the second button calls onSubmitEx.
 */
class EntrustClickListener implements View.OnClickListener {

	final WinnerTradeEntrustPage page;

	EntrustClickListener(WinnerTradeEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.trade_submit_ex) {
			page.onSubmitEx();
		} else if (page.getEntrustMainView().checkInput()) {
			page.protectedView(v);
			if (page.isNeedCreatETCProcess()) {
				page.CreatEtcContractHelper();
			} else {
				page.onEntrustConfirm();
			}
		}
	}
}
