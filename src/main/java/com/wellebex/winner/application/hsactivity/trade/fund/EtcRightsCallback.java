package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.util.MessageHandler;

/**
 * Takes the e-contract rights (28594): keeps them in the session as "etcconvention_rights", so
 * the fund screens ask them once a session.
 */
class EtcRightsCallback extends MessageHandler {

	final AbstractFundActivity activity;

	EtcRightsCallback(AbstractFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		String rights = new TradePacket(event.getMessageBody()).getInfoByParam("etcconvention_rights");
		WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getUserInfoMap()
				.put("etcconvention_rights", rights == null ? "" : rights);
	}
}
