/*
 * Buy-to-return-securities order screen. When the stock changes in auto repay mode, it sends a
 * MarginSloDebitQuery, and 722 events show or hide the amount still to return. Each price change
 * sends a 702 buyable quantity query, whose result fills the enable amount. sendEntrustRequest
 * issues a 706 query, and those events are handed to the margin view. submitOrder sends a
 * MarginEntrustPacket with entrust type "7" and side "1".
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.constants.trade.EntrustProp;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 买券还券
 */
public class MarginMQHQActivity extends BuyEntrustActivity {

	/**
	 * The same object as entrustView, cast in onWellebexCreate and null before that.
	 */
	TradeMarginEntrustView marginEntrustView;

	/**
	 * An empty errorNo or "0" counts as success and sets the enable amount. Otherwise the error
	 * info is toasted if present, and the previous amount stays on screen.
	 */
	private void updateBuyableAmount(MarginBuyableQuery query) {
		String errorNo = query.getErrorNo();
		if (CommonUtils.isEmpty(errorNo) || "0".equals(errorNo)) { // 可买数量查询成功
			entrustView.setEnableAmount(query.getEnableAmount());
		} else { // 可买数量查询失败，提示错误信息
			String errorInfo = query.getErrorInfo();
			if (!CommonUtils.isEmpty(errorInfo)) {
				showToast(query.getErrorInfo());
			}
		}
	}
	
	
	/**
	 * Exchange type and account come from the view, but the stock code comes from the stock result
	 * passed in; the reply goes to dataHandler.
	 */
	private void querySloDebit(EntrustResult stockResult) {
		MarginSloDebitQuery query = new MarginSloDebitQuery();
		query.setQueryType("0");
		query.setExchangeType(entrustView.getExchangeType());
		query.setStockAccount(entrustView.getStockAccount());
		query.setStockCode(stockResult.getStockCode());
		RequestSender.sendSloDebitQuery(query, dataHandler);
	}

	@Override
	protected void onStockChanged(EntrustResult stockResult) {
		super.onStockChanged(stockResult);

		// The base handler runs first, and the debit query is sent only in auto mode with a
		// non-null result.
		if (marginEntrustView.isAutoRepay() && stockResult != null) {
			querySloDebit(stockResult);
		}
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent networkEvent) {
		boolean handled = false;

		// Only 702 is marked handled. 722 and 706 leave handled false, so the base class also
		// receives them.
		if (702 == networkEvent.getFunctionId()) {
			handled = true;
			MarginBuyableQuery query = new MarginBuyableQuery(networkEvent.getMessageBody());
			updateBuyableAmount(query);

		} else if (722 == networkEvent.getFunctionId()) {
			MarginSloDebitQuery query = new MarginSloDebitQuery(networkEvent.getMessageBody());

			String payoffAmount = query.getPaybackReturnAmount();
			// An empty amount to return hides the repay info row; otherwise the row is shown with
			// that value.
			if (CommonUtils.isEmpty(payoffAmount)) {
				marginEntrustView.setRepayInfoVisible(false);
			} else {
				marginEntrustView.setRepayInfoVisible(true);
				marginEntrustView.setRepayInfoValue(payoffAmount);
			}
		} else if (706 == networkEvent.getFunctionId()) {
			marginEntrustView.handleQueryEvent(networkEvent);
		}

		// Short-circuit: a handled 702 event is not passed to the base class.
		handled = handled || super.handleNetworkEvent(networkEvent);
		return handled;
	}

	@Override
	protected void submitEntrust(String price) {
		// Does not place an order; it sends a 702 buyable quantity query. It returns silently on a
		// null stock or invalid price, and toasts only when the account is missing.
		if (stock == null) {
			return;
		}

		String stockAccount = entrustView.getStockAccount();
		if (stockAccount == null || stockAccount.length() <= 0) {
			showToast("股东代码不存在!");
			return;
		}

		String entrustProp = entrustView.getEntrustProp();
		// An empty prop or the fixed price code requires a non-empty numeric price, and the prop
		// is then normalised to FIX_PRICE_CODE. Any other prop sends price "1". For example, an
		// empty prop with "12.3" sends FIX_PRICE_CODE and "12.3"; with "" nothing is sent.
		if (CommonUtils.isEmpty(entrustProp) || EntrustProp.FIX_PRICE_CODE.equals(entrustProp)) {
			if (CommonUtils.isEmpty(price) || !CommonUtils.isNumeric(price)) {
				return;
			}
			entrustProp = EntrustProp.FIX_PRICE_CODE.toString();

		} else {
			price = "1";
		}

		// 都直接向后台请求，后台返回错误信息
		// 买券还券 使用702 查可买数量
		MarginBuyableQuery buyableQuery = new MarginBuyableQuery();
		buyableQuery.setStockAccount(stockAccount);
		buyableQuery.setExchangeType(entrustView.getExchangeType());
		buyableQuery.setStockCode(stock.getStockCode());
		buyableQuery.setEntrustPrice(price);
		buyableQuery.setEntrustProp(entrustProp);
		// Entrust type "7" matches the type submitOrder uses for the order itself.
		buyableQuery.setEntrustType("7");
		
		RequestSender.sendRequest(buyableQuery, dataHandler);
	}

	@Override
	protected String getEntrustNo(INetworkEvent networkEvent) {
		return new MarginEntrustPacket(networkEvent.getMessageBody()).getEntrustNo();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "买券还券";
	}

	@Override
	public void onPriceChanged(String price) {
		// Every price change runs submitEntrust, so each change sends a fresh buyable quantity
		// query.
		submitEntrust(price);
	}

	@Override
	protected void sendEntrustRequest() {
		// Events with function id 706 are forwarded to marginEntrustView.handleQueryEvent in
		// handleNetworkEvent.
		TradeQuery query = new TradeQuery(112, 706);
		query.setInfoByParam("money_type", "0");
		RequestSender.sendMarginQuery(query, dataHandler, "04");
	}
	
	

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_margin_marketbuy_activity);
		super.onWellebexCreate(savedInstanceState);
		
		// 价格不可修改
		priceEnabled = false;

		// The cast requires the entrust view from this layout to be a TradeMarginEntrustView, or a
		// ClassCastException is thrown.
		marginEntrustView = (TradeMarginEntrustView) entrustView;
		marginEntrustView.setMarketMode(true);
		marginEntrustView.setMarginType("1");

		// 初始化还款相关控件
		marginEntrustView.setReferenceVisibility(0);

		// 判断担保物划转权限
		if (CommonUtils.hasRepayRight(2)) {
			// Return mode choices appear only when the permission check passes, with the auto
			// option first.
			marginEntrustView.setRepayModeVisible(true);
			marginEntrustView.clearRepayModes();
			marginEntrustView.addRepayMode(getResources().getString(R.string.rr_huan_quan_fang_shi_auto));
			marginEntrustView.addRepayMode(getResources().getString(R.string.rr_huan_quan_fang_shi_custom));
		}

		// 先隐藏还券信息，设置还券方式模式相关选项
		marginEntrustView.setRepayInfoVisible(false);
		// The repay info row starts hidden and is shown only when a 722 event supplies a non-empty
		// amount.
		marginEntrustView.setRepayInfoLabel("应还数量");
		marginEntrustView.setRepayType("rq"); 
		marginEntrustView.setRepayModeListener(new ReturnModeListener(this));

		// entrustFunctionId is set last, after the base setup and view configuration.
		entrustFunctionId = 704;
	}

	@Override
	protected void submitOrder() {
		if (checkInput()) {
			MarginEntrustPacket marginEntrustPacket = new MarginEntrustPacket();
			marginEntrustPacket.setStockAccount(entrustView.getStockAccount());
			marginEntrustPacket.setStockCode(entrustView.getStockCode());
			marginEntrustPacket.setExchangeType(entrustView.getExchangeType());

			marginEntrustPacket.setEntrustAmount(entrustView.getAmount());

			marginEntrustPacket.setEntrustType("7");
			marginEntrustPacket.setEntrustBs("1"); // 买入

			// 设置价格和委托属性
			if (EntrustProp.FIX_PRICE.equals(((TradeMarketEntrustView) entrustView).getPriceType())) {
				// The fixed price type sends the entered price; any other type sends "1".
				marginEntrustPacket.setEntrustPrice(entrustView.getPrice());
			} else {
				marginEntrustPacket.setEntrustPrice("1");
			}

			// 选择还券方式：非自动还券时带上流水号
			if (!marginEntrustView.isAutoRepay()) {
				// The serial number is only sent when return mode is not auto.
				marginEntrustPacket.setSerialNo(marginEntrustView.getSerialNo());
			}

			marginEntrustPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustProp());
			submitPacket(marginEntrustPacket);
		}
	}

	@Override
	public void refreshPage() {
		// Only non-auto mode reloads the return modes; auto mode adds nothing to the base refresh.
		super.refreshPage();
		if (!marginEntrustView.isAutoRepay()) {
			marginEntrustView.refreshRepayMode();
		}
	}
}
