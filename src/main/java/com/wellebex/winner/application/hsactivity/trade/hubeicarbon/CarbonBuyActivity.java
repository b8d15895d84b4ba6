/*
 * Buy-order screen for the carbon exchange that lays out a carbon order form and relabels its
 * fields. It builds its own holdings query and order packets in place of the base buy screen's.
 * The session's stock account is read once at creation and reused by both packets, so
 * onWellebexCreate must run before either request is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonQueryHoldPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonYJEntrustConfirmPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 湖北碳买入: the carbon exchange's listed buy (StockTabActivity's buy tab on a carbon exchange),
 * the counterpart of CarbonSellActivity. Its orders (302) and holdings (403) go to the carbon
 * sub-system (118) with the session's account; what it buys is traded carbon ("1").
 */
public class CarbonBuyActivity extends BuyEntrustActivity {

	private String stockAccount;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_carbon_buystock_activity);
		super.onWellebexCreate(savedInstanceState);
		// entrustView is cast to the carbon view, so the layout must provide a
		// CarbonTradeBuySellView or this cast throws.
		CarbonTradeBuySellView view = (CarbonTradeBuySellView) entrustView;
		view.setCodeLabel("产品代码");
		view.setNameLabel("产品名称");
		view.setPriceLabel("委托价格");
		view.setAmountText("委托数量");
		view.setEnableAmountLabel("可买数量");
		view.setEnableLabel("可用资金");
		// submitOrder fixes the stock kind to "1", so the kind selector is hidden.
		view.hideCarbonType();
		setEntrustType(0, "委托");
		stockAccount = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccount();
	}

	@Override
	protected void sendEntrustRequest() {
		CarbonQueryHoldPacket packet = new CarbonQueryHoldPacket();
		packet.setStockAccount(stockAccount);
		packet.setQueryDirection("1");
		packet.setQueryMode("0");
		packet.setPositionStr("");
		packet.setSubSystemNo(118);
		RequestSender.sendRequest(packet, dataHandler, true);
	}

	@Override
	protected void submitOrder() {
		// Nothing is sent when checkInput fails.
		if (!checkInput()) {
			return;
		}
		CarbonYJEntrustConfirmPacket packet = new CarbonYJEntrustConfirmPacket();
		packet.setStockAccount(stockAccount);
		packet.setStockCode(entrustView.getStockCode());
		packet.setEntrustAmount(entrustView.getAmount());
		packet.setEntrustPrice(entrustView.getPrice());
		packet.setEntrustProp(entrustView.getEntrustProp());
		// The buy direction and the fixed kind go on every order, whatever the form shows.
		packet.setEntrustBs("1");
		packet.setStockKind("1");
		packet.setSubSystemNo(118);
		submitPacket(packet);
	}
}
