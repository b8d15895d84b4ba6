/*
 * ETF subscription screen that sends a plain EntrustConfirmPacket. buildPacket fills the exchange,
 * code, account, amount and price from the subscription view, plus the fixed codes "1", "N" and
 * "0" for direction, property and type. onPacketBuilt clears the view once the packet is built,
 * and reply handling is left to the base classes.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFrengouView;

/**
 * ETF系统－认购界面
 * */
public class RenGouActivity extends ETFMainActivity {
	TradeETFrengouView rengouView;
	
	private String getEntrustProp() {
		return "N";
	}
	
	@Override
	public TablePacket buildPacket() {
		EntrustConfirmPacket packet = new EntrustConfirmPacket();
	
		packet.setExchangeType(rengouView.getExchangeType());
		packet.setStockCode(rengouView.getStockCode());
		packet.setStockAccount(rengouView.getStockAccount());
		packet.setEntrustAmount(rengouView.getAmount());
		packet.setEntrustPrice(rengouView.getPrice());
		// Every order from this screen carries the same entrust_bs, prop and type values; only the
		// fields read from the view vary.
		packet.setEntrustBs("1");
		packet.setEntrustProp(getEntrustProp());
		packet.setEntrustType("0");
		
		return packet;
	}
	
	@Override
	protected void onPacketBuilt(TablePacket packet) {
		super.onPacketBuilt(packet);
		rengouView.clear();
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_rengou_activity);
		super.onWellebexCreate(savedInstanceState);
		String title = "认购";
		this.entrustTitle = title;
		autoQuery=false;
		rengouView = (TradeETFrengouView) entrustView;
	}
	
}
