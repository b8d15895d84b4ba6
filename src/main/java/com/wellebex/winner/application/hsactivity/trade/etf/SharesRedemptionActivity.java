/*
 * ETF share-swap screen. buildPacket fills an EtfSharePurchasePacket with the ETF's exchange,
 * account, code and amount, the component's code, exchange type and account, and the ETF category
 * from activity_id. handleEntrustResult parses the reply in that type to show the entrust number
 * or the server error, and each connection state change re-enables the view's inputs.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFgufenhuangouView;
import com.wellebex.winner.util.CommonUtils;

/**
 * ETF系统－股份换购
 * */
public class SharesRedemptionActivity extends ETFMainActivity {
	TradeETFgufenhuangouView gufenhuangouView;

	@Override
	protected void onStateChanged(boolean connected) {
		super.onStateChanged(connected);
		// Inputs are enabled after the base handler runs, whether the new state is connected or
		// not.
		gufenhuangouView.setInputEnabled(true);
	}

	@Override
	protected void handleEntrustResult(INetworkEvent netEvent) {
		dismissProgressDialog();
		String tip;
		EtfSharePurchasePacket packet = new EtfSharePurchasePacket(
				netEvent.getMessageBody());
		// An empty or "0" error number is success; the account refresh and input clearing happen
		// only then.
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

		// Submit is turned back on for both outcomes.
		enableSubmit(true);
	}

	@Override
	public TablePacket buildPacket() {
		EtfSharePurchasePacket packet = new EtfSharePurchasePacket();
		packet.setExchangeType(gufenhuangouView.getExchangeType());
		packet.setStockAccount(gufenhuangouView.getStockAccount());
		packet.setStockCode(gufenhuangouView.getStockCode());
		packet.setEntrustAmount(gufenhuangouView.getAmount());
		// The component code, exchange type and account are sent alongside the ETF's own fields,
		// each read from the view.
		packet.setComponentCode(gufenhuangouView.getComponentCode());
		packet.setComponentExchangeType(gufenhuangouView.getComponentExchangeType());
		packet.setComponentStockAccount(gufenhuangouView.getComponentStockAccount());
		packet.setEtfcodeType(getEtfCodeType());
		return packet;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_gufenhuangou_activity);
		super.onWellebexCreate(savedInstanceState);
		String title = "股份换购";
		this.entrustTitle = title;
		autoQuery=false;
		// Must follow super.onWellebexCreate, because buildPacket reads this view.
		gufenhuangouView = (TradeETFgufenhuangouView) entrustView;

	}
	
}
