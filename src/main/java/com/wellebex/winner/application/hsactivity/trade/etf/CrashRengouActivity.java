/*
 * Cash subscription screen for ETFs. On submit, ETFMainActivity calls buildPacket, which copies
 * the exchange type, account, code and amount from the cash-subscription view and adds the ETF
 * category derived from activity_id. handleEntrustResult decodes the reply as an
 * EtfCashPurchasePacket and shows a success or error tip.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFxianjinrengouView;
import com.wellebex.winner.util.CommonUtils;

/**
 * ETF系统－现金认购界面
 * */
public class CrashRengouActivity extends ETFMainActivity {
	TradeETFxianjinrengouView xianjinView;

	@Override
	protected void handleEntrustResult(INetworkEvent netEvent) {
		dismissProgressDialog();
		String tip;
		EtfCashPurchasePacket packet = new EtfCashPurchasePacket(
				netEvent.getMessageBody());
		// An empty or "0" error number counts as success; any other value is a failure, shown with
		// the server's error text when there is one, else a generic failure text.
		if (CommonUtils.isEmpty(packet.getErrorNum())
				|| "0".equals(packet.getErrorNum())) {
			tip = "委托提交成功！";
			if (!CommonUtils.isEmpty(getEntrustNo(netEvent))) {
				tip = "委托提交成功！" + " 委托号：" + getEntrustNo(netEvent);
			}
			// Account info is refreshed and the inputs are cleared only on success, so a failed
			// order keeps what the user typed.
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

		// Submit is re-enabled on both paths, so another order can be sent.
		enableSubmit(true);
	}

	@Override
	public TablePacket buildPacket() {
		EtfCashPurchasePacket packet = new EtfCashPurchasePacket();
		packet.setExchangeType(xianjinView.getExchangeType());
		packet.setStockAccount(xianjinView.getStockAccount());
		packet.setStockCode(xianjinView.getStockCode());
		packet.setEtfcodeType(getEtfCodeType());//ETF类别
		packet.setEntrustAmount(xianjinView.getAmount());//委托数量
		return packet;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_xianjinrengou_activity);
		super.onWellebexCreate(savedInstanceState);
		String title = "现金认购";
		this.entrustTitle = title;
		autoQuery=false;
		// Must stay after super.onWellebexCreate; buildPacket reads xianjinView, which is this cast
		// of entrustView.
		xianjinView = (TradeETFxianjinrengouView) entrustView;

	}
	
	
}
