package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * Takes the account opening screen's answers: the client's fund company accounts (7406: an
 * account at the screen's company is named), the client's data (415: the card and mobile fields
 * fill, the card type chosen by its code) and the opening (7405: its account shows).
 */
class AccountOpenCallback extends MessageHandler {

	final FundEtcContractAccountOpenActivity activity;

	AccountOpenCallback(FundEtcContractAccountOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 7406:
			TradePacket accounts = new TradePacket(event.getMessageBody());
			for (int i = 0; i < accounts.getRowCount(); i++) {
				accounts.setIndex(i);
				if (FundEtcContractAccountOpenActivity.fundCompanyCode.equals(accounts.getInfoByParam("fund_company"))) {
					activity.showToast("已开立基金账户：" + accounts.getInfoByParam("fund_account_no"));
				}
			}
			break;
		case 415:
			activity.dismissProgressDialog();
			activity.userInfo = new UserInfoQuery(event.getMessageBody());
			activity.cardNoEdit.setText(activity.userInfo.getIdNo());
			activity.mobileEdit.setText(activity.userInfo.getMobiletelephone());
			for (int i = 0; i < FundEtcContractAccountOpenActivity.cardTypeCodes.length; i++) {
				if (FundEtcContractAccountOpenActivity.cardTypeCodes[i].equals(activity.userInfo.getIdKind())) {
					activity.cardTypeSpinner.setSelection(i);
				}
			}
			break;
		case 7405:
			activity.dismissProgressDialog();
			CommonUtils.showDialog(activity, "开户申请提交成功！ 基金账号："
					+ new TradePacket(event.getMessageBody()).getInfoByParam("fund_account_no"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onErrorEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		super.onErrorEvent(event);
	}
}
