/*
 * Monetary ETF redemption screen built on ShuHuiActivity. It keeps the parent's layout, title and
 * view but swaps the request and reply type to CurrencyRedemptionPacket. buildPacket sends the
 * exchange type, account, code and amount, and handleEntrustResult turns the reply into a success
 * tip with the entrust number or an error tip.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.CurrencyRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;

/**
 * 货币ETF赎回
 * */
public class MoneyShuHuiActivity extends ShuHuiActivity {

	@Override
	protected void handleEntrustResult(INetworkEvent netEvent) {
		dismissProgressDialog();
		String tip;
		CurrencyRedemptionPacket packet = new CurrencyRedemptionPacket(
				netEvent.getMessageBody());
		// A blank or "0" error number is success, which also refreshes the account info and clears
		// the inputs.
		if (CommonUtils.isEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
			tip = "委托提交成功！";
			if (!CommonUtils.isEmpty(getEntrustNo(netEvent))) {
				tip = "委托提交成功！" + " 委托号：" + getEntrustNo(netEvent);
			}
			refreshAccountInfo();
			clearInputs();
		} else {
			if (!CommonUtils.isEmpty(packet.getErrorInfo())) {
				tip = packet.getErrorInfo();
			} else {
				tip = "委托失败！";
			}
		}
		showTip(tip);
		enableSubmit(true);
	}

	/**
	 * Uses the inherited shuhuiView, so its layout and cast come from
	 * ShuHuiActivity.onWellebexCreate.
	 */
	@Override
	public TablePacket buildPacket() {
		CurrencyRedemptionPacket packet = new CurrencyRedemptionPacket();
		packet.setExchangeType(shuhuiView.getExchangeType());
		packet.setStockAccount(shuhuiView.getStockAccount());
		packet.setStockCode(shuhuiView.getStockCode());
		packet.setEntrustAmount(shuhuiView.getAmount());
		return packet;
	}
}
