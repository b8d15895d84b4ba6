/*
 * Shows a grid of trade functions for the current account type, built from MenuManager sub-menus
 * with three ids left out. Every cell uses the same click listener. A logout button is shown and
 * wired. The title bar keeps only the left button. The grid is rebuilt from scratch both on create
 * and whenever a new intent arrives.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.TradeHomePage;
import com.wellebex.winner.application.widget.HsNinecaseAdapter;
import com.wellebex.winner.application.widget.HsNinecaseView;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.model.NineCaseInfo;
import com.wellebex.winner.util.MenuManager;

import java.util.ArrayList;
import java.util.List;

public class TradeFuctionGuideActivity extends TradeAbstractActivity implements
		TradeHomePage {

	private View.OnClickListener guideClickListener = new GuideItemClickListener(
			this);

	@Override
	public CharSequence getCustomeTitle() {
		return "更多交易";
	}

	@Override
	protected boolean onCreateTitleView() {

		boolean handled = super.onCreateTitleView();
		// The visibility changes run after the base title view has been created, so they override
		// its defaults.
		titleHomeButton.setVisibility(View.GONE);
		titleLeftButton.setVisibility(View.VISIBLE);
		titleRightButton.setVisibility(View.GONE);
		return handled;
	}
	
	
	/**
	 * Builds a new adapter on each call, so repeated loads replace the grid rather than append to
	 * it. Menus for which NineCaseInfo.create returns null are dropped. Each kept cell copies its
	 * menu's icon.
	 */
	private void loadGuideItems(){
		HsNinecaseView hsNinecaseView = (HsNinecaseView) findViewById(R.id.hsninecseview);
		HsNinecaseAdapter hsNineCaseAdapter = new HsNinecaseAdapter(
				TradeFuctionGuideActivity.this);
		List<NineCaseInfo> infos = new ArrayList<NineCaseInfo>();

		List<MenuItem> noLevelOneMenus = MenuManager.getInstance()
				.getSubMenus(getTradeAccountType());
		for (MenuItem menu : noLevelOneMenus) {
			String menuNo = menu.getId();

			// These three menu ids are never shown in the grid.
			if (menuNo.equals("1-21-4") 
					|| menuNo.equals("1-21-9")
					|| menuNo.equals("1-21-24"))
				continue;

			NineCaseInfo info = NineCaseInfo.create(menuNo, menu.label);

			if (info != null) {
				info.icon = menu.icon;
				infos.add(info);
			}
		}
		hsNineCaseAdapter.setData(infos,
				guideClickListener);
		hsNinecaseView.setAdapter(hsNineCaseAdapter);
		
		
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_guide_activity);
		loadGuideItems();
		findViewById(R.id.loginout_btn).setVisibility(View.VISIBLE);
		// The logout button is made visible and given a listener that holds this activity.
		findViewById(R.id.loginout_btn).setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reloads the grid so a reused instance shows the menus for the account type that is
		// current now.
		loadGuideItems();
	}
}
