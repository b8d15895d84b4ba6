/*
 * Reacts to the signing request's answer. On success it records the signature in a static flag and
 * in the trade session, then updates the screen. On error it only closes the progress dialog
 * before the base class handles the error.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * Takes the agreement signing's answer (7478): signed from then on (notSigned false, the
 * session's client_rights the answer's), the status and a message show.
 */
class AgreementSignCallback extends MessageHandler {

	final FundEtcContractAgreementSignActivity activity;

	AgreementSignCallback(FundEtcContractAgreementSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		// Static, so the flag outlives this screen instance.
		FundEtcContractAgreementSignActivity.notSigned = false;
		// The server's client_rights replace the session copy, so other screens reading the map
		// see the new rights.
		WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getUserInfoMap()
				.put("client_rights", new TradePacket(event.getMessageBody()).getInfoByParam("client_rights"));
		activity.statusText.setText("已签署");
		// Disabled so the agreement cannot be submitted twice.
		activity.submitButton.setEnabled(false);
		CommonUtils.showDialog(activity, "约定书签署成功！");
	}

	@Override
	protected void onErrorEvent(INetworkEvent event) {
		// Closed first so the spinner does not stay up while the base class handles the error.
		activity.dismissProgressDialog();
		super.onErrorEvent(event);
	}
}
