/*
 * Confirms a modify. It builds an edit packet from tradeQuery's current row and the dialog's money
 * field and status spinner, then sends it with a progress dialog up, and the answer goes to the
 * activity's queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.winner.network.RequestSender;

/**
 * Sends the modify of the chosen registration (7471): the money kept back and the status
 * ("0" 正常, "1" 停止) from the dialog.
 */
class ModifyPositiveListener implements DialogInterface.OnClickListener {

	private final CashQueryActivity activity;

	/**
	 * These are the dialog's own views, held so onClick can read what was entered when confirm is
	 * pressed.
	 */
	private final EditText moneyEdit;

	private final Spinner statusSpinner;

	ModifyPositiveListener(CashQueryActivity activity, EditText moneyEdit, Spinner statusSpinner) {
		this.activity = activity;
		this.moneyEdit = moneyEdit;
		this.statusSpinner = statusSpinner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CashProductInfoEditPacket packet = new CashProductInfoEditPacket();
		packet.setFundCode(activity.tradeQuery.getInfoByParam("fund_code"));
		packet.setFundCompany(activity.tradeQuery.getInfoByParam("fund_company"));
		packet.setOfcashBalance(moneyEdit.getText().toString());
		// The spinner's position becomes the status code, so its items must stay in code order:
		// position 1 sends "1".
		packet.setOfcashStatus(String.valueOf(statusSpinner.getSelectedItemPosition()));
		activity.showProgressDialog();
		RequestSender.sendTradeRequest(packet, activity.queryHandler);
	}
}
