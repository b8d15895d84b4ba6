/*
 * Runs the sell-order screen. On create it sets the order type and the sell labels. A network
 * response with function id 300 fills the sellable amount. The order price is prefilled from the
 * first positive quote among four. When the price field later holds a positive number,
 * onPriceChanged calls submitIfReady. If the stock code has full length, that calls submitEntrust,
 * which sends the order with the current view fields through RequestSender.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class SellEntrustActivity extends EntrustActivity {

	/**
	 * Shows the first row's enable amount only when the packet has at least one row and its error
	 * number is empty or "0". Any other error number, or zero rows, shows "0". A null packet
	 * leaves the field unchanged. Example: error "0" with 3 rows shows the amount of row 0.
	 */
	protected void updateEnableAmount(SellablePacket data) {
		if (data != null) {
			String enable = data.getErrorNum();
			if (data.getRowCount() > 0) {
				if (CommonUtils.isEmpty(enable)
						|| "0".equals(enable)) {
					// The cursor is moved to row 0 before reading, so only the first row's amount
					// is ever shown.
					data.setIndex(0);
					enable = data.getEnableAmount();
					entrustView.setEnableAmount(enable);
				} else {
					enable = "0";
					entrustView.setEnableAmount(enable);
				}

			} else { // 无股票可卖
				enable = "0";
				entrustView.setEnableAmount(enable);
			}
		}
	}

	/**
	 * Fills the price only if the field is still empty after the base class has run. It takes the
	 * first of price1 to price4 that is non-empty and above 1e-05. The raw string is set, not the
	 * parsed float. price5 is never used here, and if no quote qualifies the field stays empty.
	 * Example: ("0", "12.30", ...) sets "12.30".
	 */
	@Override
	protected void setFirstValidPrice(String price1, String price2,
			String price3, String price4, String price5) {
		super.setFirstValidPrice(price1, price2, price3,
				price4, price5);
		if(CommonUtils.isEmpty(entrustView.getPrice())){
			try {
				// An empty or non-numeric price counts as 0, so it is skipped and a later one
				// can still fill the field.
				float p1 = CommonUtils.toFloat(price1);
				float p2 = CommonUtils.toFloat(price2);
				float p3 = CommonUtils.toFloat(price3);
				float p4 = CommonUtils.toFloat(price4);
				if ((!CommonUtils.isEmpty(price1))
						&& (p1 > 1e-05)) {
					entrustView.setPrice(price1);
				} else 

				if ((!CommonUtils.isEmpty(price2))
						&& (p2 > 1e-05)) {
					entrustView.setPrice(price2);
				} else if ((!CommonUtils.isEmpty(price3))
						&& (p3 > 1e-05)) {
					entrustView.setPrice(price3);
				} else if ((!CommonUtils.isEmpty(price4))
						&& (p4 > 1e-05)) {
					entrustView.setPrice(price4);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		
		}
	}
	
	/**
	 * Consumes only function id 300, whose body is parsed as a SellablePacket. It returns true
	 * then and false for every other id.
	 */
	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		boolean handled = false;
		if(300 == event.getFunctionId()){
			updateEnableAmount(new SellablePacket(event.getMessageBody()));
			handled = true;
		}		
		return handled;
	}

	/**
	 * The expected code length is 6, or 5 when the runtime config uses short stock codes. Only an
	 * exact match submits. Example: "600000" with short codes off submits, and "60000" does not.
	 */
	protected void submitIfReady() {
		int limit = 6;
		if (WinnerApplication.getInstance().getRuntimeConfig().isShortStockCode()) {
			limit = 5;
		} 
		String stockCode = entrustView.getStockCode();
		if (stockCode.length() == limit) {
			String price = entrustView.getPrice();
			submitEntrust(price);
		}
	}
	
	/**
	 * Uses the price it is given rather than re-reading the view. Every other field comes from
	 * entrustView at send time.
	 */
	@Override
	protected void submitEntrust(String price){
		
		RequestSender.sendEntrust(
				false,
				entrustFunctionId,
				entrustView.getStockCode(),
				entrustView.getAmount(),
				false, entrustView.getStockAccount(),
				entrustView.getExchangeType(), price);
	}
	
	/**
	 * Checks the view's current price, not the argument. A value that fails to parse or is below
	 * 1e-05, such as "0" or "", returns without submitting.
	 */
	@Override
	protected void onPriceChanged(String price) {
		super.onPriceChanged(price);
		
		float p;
		String currentPrice = entrustView.getPrice();
		try {
			p = Float.parseFloat(currentPrice);
			if (1e-05 > p) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		
		submitIfReady();
		
	}
	
	/**
	 * Type 1 is paired with the label 卖出 (sell). The title becomes 委托卖出 and the amount label 可卖
	 * (sellable).
	 */
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		
		setEntrustType(1, "卖出");
		entrustTitle = "委托卖出";
		entrustView.setEnableLabel("可卖");
	}

}
