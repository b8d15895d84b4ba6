/*
 * ETF redemption screen. It loads the redemption layout, then buildPacket fills a
 * ShEtfRedemptionPacket with the exchange, account, code and amount from shuhuiView.
 * handleEntrustResult decodes the reply in the same type to show the entrust number or an error
 * tip. MoneyShuHuiActivity extends this class, reusing its create step and view but overriding
 * both request and reply handling.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshuhuiView;
import com.wellebex.winner.util.CommonUtils;

/**
 * ETF系统－赎回
 * */
public class ShuHuiActivity extends ETFMainActivity {
	TradeETFshuhuiView shuhuiView;

	@Override
	protected void handleEntrustResult(INetworkEvent netEvent) {
		dismissProgressDialog();
		String tip;
		ShEtfRedemptionPacket packet = new ShEtfRedemptionPacket(netEvent.getMessageBody());
		// An empty or "0" error number is success and triggers an account refresh and clearing of
		// the inputs; otherwise the server's error text, or a generic failure text, is shown.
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

	@Override
	public TablePacket buildPacket() {
		ShEtfRedemptionPacket packet = new ShEtfRedemptionPacket();
		packet.setExchangeType(shuhuiView.getExchangeType());
		packet.setStockAccount(shuhuiView.getStockAccount());
		packet.setStockCode(shuhuiView.getStockCode());
		packet.setEntrustAmount(shuhuiView.getAmount());
		return packet;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_shuhui_activity);
		super.onWellebexCreate(savedInstanceState);
		String title = "赎回";
		this.entrustTitle = title;
		autoQuery=false;
		// Must follow super.onWellebexCreate, because buildPacket, including the subclass's, reads
		// this view.
		shuhuiView = (TradeETFshuhuiView) entrustView;
	}
	
	
}
