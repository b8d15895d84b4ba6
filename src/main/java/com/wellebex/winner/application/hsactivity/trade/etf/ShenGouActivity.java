/*
 * ETF subscription (申购) screen. buildPacket fills a ShEtfPurchasePacket with the exchange,
 * account, code and amount, using the view's price as the entrust balance. handleEntrustResult
 * parses the reply in the same type and shows the entrust number on success, or the server's error
 * text, or a generic failure text when that is empty.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfPurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshengouView;
import com.wellebex.winner.util.CommonUtils;

/**
 * ETF系统－申购
 * */
public class ShenGouActivity extends ETFMainActivity {
	TradeETFshengouView shengouView;

	@Override
	protected void handleEntrustResult(INetworkEvent netEvent) {
		dismissProgressDialog();
		String tip;
		ShEtfPurchasePacket packet = new ShEtfPurchasePacket(
				netEvent.getMessageBody());
		// Success when the error number is empty or "0"; only then are the account info refreshed
		// and the inputs cleared.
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
		// Runs on either outcome, so another order can be submitted.
		enableSubmit(true);
	}

	@Override
	public TablePacket buildPacket() {
		ShEtfPurchasePacket packet = new ShEtfPurchasePacket();
		packet.setExchangeType(shengouView.getExchangeType());
		packet.setStockAccount(shengouView.getStockAccount());
		packet.setStockCode(shengouView.getStockCode());
		packet.setEntrustAmount(shengouView.getAmount());
		// getPrice feeds the balance field, while the amount goes in separately.
		packet.setEntrustBalance(shengouView.getPrice());
		return packet;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_shengou_activity);
		super.onWellebexCreate(savedInstanceState);
		String title = "申购";
		this.entrustTitle = title;
		autoQuery=false;
		// Must follow super.onWellebexCreate, because buildPacket reads this view.
		shengouView = (TradeETFshengouView) entrustView;
	}
}
