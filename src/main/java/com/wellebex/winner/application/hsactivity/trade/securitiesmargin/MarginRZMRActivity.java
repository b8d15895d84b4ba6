/*
 * Runs a buy-entrust screen that first queries the buyable amount and then submits the order
 * packet. submitEntrust sends a MarginBuyableQuery through dataHandler, and refreshBuyable reaches
 * it with a null price. The reply comes back as function id 702 and fills the enable amount on the
 * shared entrust view. submitOrder builds a MarginEntrustPacket and passes it to submitPacket.
 * onWellebexCreate hides the price field and sets entrustFunctionId to 704.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.trade.constants.EntrustConstants;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

/**
 * 融资买入
 */
public class MarginRZMRActivity extends BuyEntrustActivity {

	/**
	 * Same object as super.entrustView, narrowed to TradeMarketEntrustView; it stays null until
	 * onWellebexCreate assigns it.
	 */
	TradeMarketEntrustView entrustView;

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// A null event is reported as unhandled. Function id 702 is handled here and returns true,
		// and every other id is delegated to the superclass.
		if (event == null)
			return false;
		if (702 == event.getFunctionId()) {
			handleBuyableQuery(new MarginBuyableQuery(event.getMessageBody()));
		} else
			return super.handleNetworkEvent(event);

		return true;
	}

	private void handleBuyableQuery(MarginBuyableQuery result) {
		// An empty or "0" error number counts as success. On any other error number the error text
		// is toasted only if it is present, so a failure without error info shows nothing.
		if (CommonUtils.isEmpty(result.getErrorNo()) || "0".equals(result.getErrorNo())) {
			super.entrustView.setEnableAmount(result.getEnableAmount());
		} else if (!CommonUtils.isEmpty(result.getErrorInfo())) {
			showToast(result.getErrorInfo());
		}
		
	}

	@Override
	protected void submitEntrust(String price) {
		// Nothing is sent while no stock is selected.
		if(stock==null)
			return;
		String account = super.entrustView.getStockAccount();
		if (account==null||account.length()<=0) {
			showToast("股东代码不存在!");
			return;
		}
		String type = super.entrustView.getEntrustProp();
		// Only the normal entrust property needs a valid price; other properties query with price "1"
		if (CommonUtils.isEmpty(type) || EntrustConstants.NORMAL_ENTRUST_PROP.equals(type)) {
			// With a normal or empty property the price must be numeric, so the null price from
			// refreshBuyable sends nothing in that case. An empty type is normalised to the normal
			// property before sending.
			if (CommonUtils.isEmpty(price) || !CommonUtils.isNumeric(price)) {
				return;
			}
			type = EntrustConstants.NORMAL_ENTRUST_PROP.toString();
		} else
			price = "1";

		MarginBuyableQuery entrust = new MarginBuyableQuery();
		entrust.setStockAccount(account);
		entrust.setExchangeType(super.entrustView.getExchangeType());
		entrust.setStockCode(stock.getStockCode());
		entrust.setEntrustPrice(price);
		entrust.setEntrustProp(type);
		entrust.setEntrustType("6");
		RequestSender.send(entrust, dataHandler);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "融资买入";
	}

	/**
	 * The type argument is ignored. Because the price is null, the query is sent only when a
	 * non-normal entrust property is selected, and the price then becomes "1".
	 */
	public void refreshBuyable(String type) {
		submitEntrust(null);
	}

	@Override
	protected String getEntrustNo(INetworkEvent msg) {
		MarginEntrustPacket packet = new MarginEntrustPacket(msg.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	protected void sendEntrustRequest() {
		RequestSender.send(dataHandler, null, true);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout is set before the superclass setup. The cast after that setup assumes
		// super.entrustView is a TradeMarketEntrustView; any other view type throws
		// ClassCastException.
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onWellebexCreate(savedInstanceState);
		priceEnabled = false;
		entrustView = (TradeMarketEntrustView) super.entrustView;
		entrustView.setPriceHidden(true);
		entrustView.setEntrustDirection("1");
		// 0 is the value of View.VISIBLE, so the entrust property choice is shown on this screen.
		entrustView.setEntrustPropVisibility(0);
		entrustFunctionId = 704;
	}

	@Override
	protected void submitOrder() {
		if (!checkInput()) {
			return;
		}

		MarginEntrustPacket packet = new MarginEntrustPacket();
		packet.setStockAccount(super.entrustView.getStockAccount());
		packet.setStockCode(super.entrustView.getStockCode());
		packet.setExchangeType(super.entrustView.getExchangeType());
		packet.setEntrustAmount(super.entrustView.getAmount());
		packet.setEntrustType("6");
		packet.setEntrustBs("1");
		// Only the limit price type sends the price typed in the view; every other price type
		// sends "1".
		if (EntrustConstants.LIMIT_PRICE_TYPE.equals(((TradeMarketEntrustView) super.entrustView).getPriceType()))
			packet.setEntrustPrice(super.entrustView.getPrice());
		else
			packet.setEntrustPrice("1");
		packet.setEntrustProp(((TradeMarketEntrustView) super.entrustView).getEntrustProp());

		submitPacket(packet);
	}

}
