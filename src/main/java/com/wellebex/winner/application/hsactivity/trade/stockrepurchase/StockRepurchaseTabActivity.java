/*
 * Hosts the stock-pledge tabs in a ViewPager. The first page is a RepurchaseProductView; the other
 * four are decor views of child activities started in a LocalActivityManager under ids B, E, C and
 * D. Menu taps and page swipes go through TabMenuListener and TabPageChangeListener. currentTab
 * decides which child refreshes on resume and whether activity results reach the return page.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseProductView;
import com.wellebex.winner.application.items.TabPagerAdapter;

import java.util.ArrayList;

public class StockRepurchaseTabActivity extends TradeAbstractActivity {
	ScrollMenuBar menuBar;
	ViewPager viewPager;
	RepurchaseProductView productView;
	LocalActivityManager activityManager;
	@Override
	public CharSequence getCustomeTitle(){
		return "股票质押";
	}
	
	/**
	 * Returns null before the manager exists, so initTabs has to run after onWellebexCreate has
	 * created it.
	 */
	private View startChildActivity(String id, Intent intent) {
		if (activityManager == null) {
			return null;
		}
		return activityManager.startActivity(id, intent).getDecorView();
	}

	public void initTabs() {
		// Titles follow pager order: 0 product, 1 return (B), 2 rollover (E), 3 bucang (C), 4 my
		// pledges (D). currentTab uses these same indexes, and each child receives the "isview"
		// extra.
		menuBar.setMenuTitles(new String[]{"融资","归还","展期","补仓","我的质押"});
		menuBar.setMenuListener(new TabMenuListener(this));
		ArrayList<View> views = new ArrayList<View>();
		//产品view
		productView = new RepurchaseProductView(this);
		views.add(productView);
		//归还
		Intent intent = new Intent(this,RepurchaseReturnEntrustPage.class);
		intent.putExtra("isview", "true");
		views.add(startChildActivity("B", intent));
		//展期
		intent = new Intent(this,RepurchaseZhanqiActivity.class);
		intent.putExtra("isview", "true");
		views.add(startChildActivity("E", intent));
		//补仓
		intent = new Intent(this,RepurchaseBucangActivity.class);
		intent.putExtra("isview", "true");
		views.add(startChildActivity("C", intent));
		//我的质押
		intent = new Intent(this,MyRepurchaseActivity.class);
		intent.putExtra("isview", "true");
		views.add(startChildActivity("D", intent));
		TabPagerAdapter adpter = new TabPagerAdapter();
		adpter.setViews(views);
		viewPager.setAdapter(adpter);
	}
	/**
	 * Results arriving while tab 1 is current go to the return page, which handles the selection
	 * screen's request 300; results on other tabs are dropped.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		//归还页的结果转交给对应的子activity
		if(1==currentTab){
			((RepurchaseReturnEntrustPage) activityManager.getActivity("B"))
			.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// The manager is created in single mode and given the saved state before any child starts,
		// and the layout's views are found before initTabs uses them.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		setContentView(R.layout.stock_tab_activity);
		menuBar = (ScrollMenuBar) findViewById(R.id.top_bar);
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		initTabs();
	}
	int currentTab;
	@Override
	protected void onResume(){
		super.onResume();
		// Only the current tab's content is refreshed. Tab 1 and any other value fall to the
		// default case and refresh nothing here.
		switch (currentTab) {
		case 0:
			productView.refreshProducts();
			break;
		case 2:
			((RepurchaseZhanqiActivity) activityManager.getActivity("E")).requestData();
			break;
		case 3:
			((RepurchaseBucangActivity) activityManager.getActivity("C")).requestData();
			break;
		case 4:
			((MyRepurchaseActivity) activityManager.getActivity("D")).sendRequest();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Children are destroyed after the host, and isFinishing tells them whether to finish.
		activityManager.dispatchDestroy(isFinishing());
	}
}
