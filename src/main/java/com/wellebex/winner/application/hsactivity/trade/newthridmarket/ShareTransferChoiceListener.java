package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;

/**
 * An entrust chosen for the transfer: its code and agreement number fill the form (the code
 * without auto-fill), then the enable amount is asked.
 */
class ShareTransferChoiceListener implements DialogInterface.OnClickListener {

	final ShareTransferEachBuyActivity activity;
	final ThirdMarketEntrustQuery query;

	ShareTransferChoiceListener(ShareTransferEachBuyActivity activity, ThirdMarketEntrustQuery query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.choosing = false;
		query.setIndex(which);
		activity.autoFillEnabled = false;
		activity.stockCodeEt.setText(query.getStockCode());
		activity.autoFillEnabled = true;
		activity.stockNameTv.setText(ShareTransferEachBuyActivity.getStockName(query.getStockCode()));
		((EditText) activity.findViewById(R.id.agreementno_et)).setText(query.getConferNo());
		activity.loadAvailableAmount();
		dialog.dismiss();
	}
}
