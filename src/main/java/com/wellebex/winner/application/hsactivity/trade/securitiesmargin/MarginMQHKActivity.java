/*
 * Sell-to-repay order screen for margin financing. The entrust view is a TradeMarginEntrustView in
 * market mode with sell direction and priceEnabled false. submitEntrust asks for the sellable
 * amount of the chosen stock and, in auto repay mode, for the debit summary; handleNetworkEvent
 * writes both replies into the view. submitOrder sends a MarginEntrustPacket with entrust type "6"
 * and side "2". When repay mode is not auto, the packet also carries the serial number of the
 * chosen debt.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinEntrustCodePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.constants.trade.EntrustProp;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 卖券还款
 */
public class MarginMQHKActivity extends SellEntrustActivity {

	/**
	 * The same object as entrustView, cast once in onWellebexCreate and null before that; every
	 * method using it relies on creation having finished.
	 */
	TradeMarginEntrustView marginEntrustView;

	/**
	 * A null packet leaves the amount untouched. An empty result shows "0". Otherwise the cursor
	 * moves to row 0 and that row's enable amount is shown.
	 */
	private void updateEnableAmount(MarginFinEntrustCodePacket enableQuery) {
		if (enableQuery == null) {
			return;
		}

		if (enableQuery.getRowCount() <= 0) {
			entrustView.setEnableAmount("0");
		} else {
			enableQuery.setIndex(0);
			entrustView.setEnableAmount(enableQuery.getEnableAmount());
		}
	}

	/**
	 * Sends nothing unless repay mode is auto. handleNetworkEvent parses 705 events as a debit
	 * summary and shows their need-return balance.
	 */
	final void queryDebitSummary() {
		if (marginEntrustView.isAutoRepay()) {
			MarginDebitSummaryQuery marginDebitSummaryQuery = new MarginDebitSummaryQuery();
			marginDebitSummaryQuery.setMoneyType("0");
			RequestSender.sendRequest(marginDebitSummaryQuery, dataHandler);
		}
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent networkEvent) {
		boolean handled = false;
		// 705 events are marked handled. 700 events update the sellable amount but leave handled
		// false, so the base class also receives them.
		if (705 == networkEvent.getFunctionId()) {
			handled = true;
			MarginDebitSummaryQuery query = new MarginDebitSummaryQuery(networkEvent.getMessageBody());
			marginEntrustView.setRepayInfoValue(query.getNeedReturnBalance());

		} else if (700 == networkEvent.getFunctionId()) {
			MarginFinEntrustCodePacket enableQuery = new MarginFinEntrustCodePacket(networkEvent.getMessageBody());
			// A 700 reply without an answer data object leaves the enable amount as it was.
			if (enableQuery != null && enableQuery.getAnsDataObj() != null) {
				updateEnableAmount(enableQuery);
			}
		}
		// Short-circuit: once handled is true, super.handleNetworkEvent is skipped, so 705 events
		// never reach the base class.
		handled = handled || super.handleNetworkEvent(networkEvent);
		return handled;
	}

	@Override
	protected void submitEntrust(String rule) {
		// 两融还款时需使用 小包700查询卖出委托担保证券的最大委托数量
		MarginFinEntrustCodePacket marginFinEntrustCodePacket = new MarginFinEntrustCodePacket();

		// The rule argument is not used. The packet takes exchange type, entrust prop, stock code
		// and account from the view, and is followed by the debit summary query in auto mode.
		marginFinEntrustCodePacket.setExchangeType(entrustView.getExchangeType());
		marginFinEntrustCodePacket.setEntrustProp(entrustView.getEntrustProp());
		marginFinEntrustCodePacket.setStockCode(entrustView.getStockCode());
		marginFinEntrustCodePacket.setStockAccount(entrustView.getStockAccount());

		RequestSender.sendRequest(marginFinEntrustCodePacket, dataHandler, false);
		queryDebitSummary();
	}

	@Override
	protected String getEntrustNo(INetworkEvent networkEvent) {
		// The entrust number is read from the reply parsed as a MarginEntrustPacket.
		return new MarginEntrustPacket(networkEvent.getMessageBody()).getEntrustNo();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "卖券还款";
	}

	@Override
	protected void sendEntrustRequest() {
		// Sends a holdings query to dataHandler rather than an order.
		RequestSender.queryHoldings(dataHandler,null, true);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_margin_marketbuy_activity);
		super.onWellebexCreate(savedInstanceState);
		
		// 设置方向
		entrustView.setEntrustDirection("2");
		// 价格不可修改
		priceEnabled = false;

		// The cast requires the entrust view built from this layout to be a
		// TradeMarginEntrustView; any other type throws ClassCastException here.
		marginEntrustView = (TradeMarginEntrustView) entrustView;
		marginEntrustView.setMarketMode(true);
		marginEntrustView.setMarginType("1");

		// Repay mode choices appear only when the permission check passes, with the auto option
		// added first.
		if (CommonUtils.hasRepayRight(1)) { // 判断担保物划转权限
			marginEntrustView.setRepayModeVisible(true);
			marginEntrustView.clearRepayModes();
			marginEntrustView.addRepayMode(getResources().getString(R.string.rr_huan_kuan_fang_shi_auto));
			marginEntrustView.addRepayMode(getResources().getString(R.string.rr_huan_kuan_fang_shi_custom));
		}

		// 设置卖券还款方式模式相关选项
		marginEntrustView.setRepayInfoVisible(true);
		marginEntrustView.setRepayType("rz");
		marginEntrustView.setRepayModeListener(new RepayModeListener(this));

		// 默认显示参考值：应还款额
		marginEntrustView.setRepayInfoLabel("应还款额");
		marginEntrustView.setReferenceVisibility(0);

		// entrustFunctionId is set last, after the base setup and all view configuration.
		entrustFunctionId = 704;
	}

	@Override
	protected void submitOrder() {
		// Nothing is sent unless checkInput passes.
		if (checkInput()) {
			MarginEntrustPacket marginEntrustPacket = new MarginEntrustPacket();
			marginEntrustPacket.setStockAccount(entrustView.getStockAccount());
			marginEntrustPacket.setStockCode(entrustView.getStockCode());
			marginEntrustPacket.setExchangeType(entrustView.getExchangeType());

			marginEntrustPacket.setEntrustAmount(entrustView.getAmount());

			marginEntrustPacket.setEntrustType("6");
			marginEntrustPacket.setEntrustBs("2"); // 卖出

			// 设置价格和委托属性
			if (EntrustProp.FIX_PRICE.equals(((TradeMarketEntrustView) entrustView).getPriceType())) {
				// With the fixed price type the entered price is sent, for example "10.20". Any
				// other price type sends "1".
				marginEntrustPacket.setEntrustPrice(entrustView.getPrice());
			} else {
				marginEntrustPacket.setEntrustPrice("1");
			}
			marginEntrustPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustProp());

			// 选择还款方式：非自动还款时带上流水号
			if (!marginEntrustView.isAutoRepay()) {
				// The serial number is only sent when repay mode is not auto.
				marginEntrustPacket.setSerialNo(marginEntrustView.getSerialNo());
			}

			submitPacket(marginEntrustPacket);
		}
	}

	@Override
	public void refreshPage() {
		// After the base refresh, auto mode requeries the debit summary; otherwise the repay mode
		// choices are reloaded from the view.
		super.refreshPage();
		
		// 自动还款方式时重新查询负债汇总
		if (marginEntrustView.isAutoRepay()) {
			queryDebitSummary();
		} else {
			marginEntrustView.refreshRepayMode();
		}
	}
}
