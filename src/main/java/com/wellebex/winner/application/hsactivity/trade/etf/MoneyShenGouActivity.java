/*
 * Monetary ETF subscription screen. buildPacket fills a FundMonetarySubPacket from the
 * subscription view, sending the view's price as the entrust balance and no amount.
 * handleEntrustResult parses the reply in the same packet type and shows the entrust number on
 * success or the server's error text on failure.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetarySubPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.ETFMoneyshengouView;
import com.wellebex.winner.util.CommonUtils;

/**
 * 货币ETF申购
 * */
public class MoneyShenGouActivity extends ETFMainActivity {
	ETFMoneyshengouView shengouView;

	@Override
	protected void handleEntrustResult(INetworkEvent netEvent) {
		dismissProgressDialog();
		String tip;
		FundMonetarySubPacket packet = new FundMonetarySubPacket(
				netEvent.getMessageBody());
		// Success means an empty or "0" error number; the account is then refreshed and the inputs
		// cleared before the tip is shown.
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
		// Submit is re-enabled whatever the outcome.
		enableSubmit(true);
	}

	@Override
	public TablePacket buildPacket() {
		FundMonetarySubPacket packet = new FundMonetarySubPacket();
		packet.setExchangeType(shengouView.getExchangeType());
		packet.setStockAccount(shengouView.getStockAccount());
		packet.setStockCode(shengouView.getStockCode());
		// The value from getPrice goes into the entrust balance field.
		packet.setEntrustBalance(shengouView.getPrice());
		return packet;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_money_shengou_activity);
		super.onWellebexCreate(savedInstanceState);
		String title = "申购";
		this.entrustTitle = title;
		autoQuery=false;
		// Must follow super.onWellebexCreate, because buildPacket reads this cast view.
		shengouView = (ETFMoneyshengouView) entrustView;
	}
}
