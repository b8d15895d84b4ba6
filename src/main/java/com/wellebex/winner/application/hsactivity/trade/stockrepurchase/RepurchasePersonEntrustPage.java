/*
 * Customised (person) product version of the entrust page. It follows the parent's flow but sends
 * product kind "34", uses RepurchasePersonView with its own add-click listener, and takes the
 * return date from that view instead of the product.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.widget.LinearLayout;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchasePersonView;

/**
 * 私人定制产品委托
 * 
 */
public class RepurchasePersonEntrustPage extends RepurchaseNormalEntrustPage {


	@Override
	protected String getDateBack2() {
		// The cast holds because onCreateEntrustMain below always creates a RepurchasePersonView.
		return ((RepurchasePersonView)view).getDateBack();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "私人定制产品";
	}

	@Override
	protected void initBusiness() {
		super.initBusiness();
		srpKind = "34";
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
    	mainLayout = (LinearLayout) findViewById(R.id.entrust_main);
    	view = new RepurchasePersonView(this);
		view.setProductIndex(index);
		view.setOnClickListener(new PersonAddClickListener(this));		
		return view;
	}
}
