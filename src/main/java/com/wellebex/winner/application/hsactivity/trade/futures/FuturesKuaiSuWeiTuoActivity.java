/*
 * Wires a futures order screen: two table rows and four buttons found in the layout all share one
 * QuickEntrustClickListener, which gets the clicked view and this activity to decide what to do.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

/**
 * 期货快速委托界面
 */
public class FuturesKuaiSuWeiTuoActivity extends TradeAbstractActivity {

	private Button buyPriceBuyButton;
	private Button sellPriceBuyButton;
	private Button buyPriceSellButton;
	private Button sellPriceSellButton;

	private void initButtons() {
		// The two rows are not stored in fields; only the four buttons are kept.
		findViewById(R.id.ftt_buy1_tr).setOnClickListener(clickListener);
		findViewById(R.id.ftt_sell1_tr).setOnClickListener(clickListener);
		buyPriceBuyButton = (Button) findViewById(R.id.buyprice_buy_btn);
		sellPriceBuyButton = (Button) findViewById(R.id.sellprice_buy_btn);
		buyPriceSellButton = (Button) findViewById(R.id.buyprice_sell_btn);
		sellPriceSellButton = (Button) findViewById(R.id.sellprice_sell_btn);
		buyPriceBuyButton.setOnClickListener(clickListener);
		sellPriceBuyButton.setOnClickListener(clickListener);
		buyPriceSellButton.setOnClickListener(clickListener);
		sellPriceSellButton.setOnClickListener(clickListener);
	}

	/**
	 * Set at construction, so it is non-null when initButtons runs from onWellebexCreate.
	 */
	private View.OnClickListener clickListener = new QuickEntrustClickListener(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_futures_kuaisuweituo_activity);
		// initButtons must follow setContentView, since findViewById returns null before a layout
		// is set and the setOnClickListener calls would then throw.
		initButtons();
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Title text comes from the ftt_kuaisuweituo string resource.
		return getResources().getString(R.string.ftt_kuaisuweituo);
	}

}
