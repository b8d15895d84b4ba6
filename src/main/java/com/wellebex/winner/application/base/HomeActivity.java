package com.wellebex.winner.application.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.application.navigation.BottomMenuConfig;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.model.MenuItem;

import java.util.Arrays;
import java.util.List;

/**
 * The launcher: the app's top level, with the home's bottom menu (group 1: quotes, news, trade).
 * Trade opens the trade login, or the current session's trade home when one is open; the news
 * grid's news centre opens on the config's site.
 */
public class HomeActivity extends AbstractActivity {

	/** The bottom item that enters trading. */
	static final String TRADE_ID = "1-21";

	/** The news centre (in the news grid), opened on the config's site "info_site". */
	static final String NEWS_ID = "1-18-2";

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.winner_home_activity);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getString(R.string.app_name);
	}

	@Override
	protected boolean onCreateTitleView() {
		boolean shown = super.onCreateTitleView();
		homeBtn.setVisibility(View.GONE);
		return shown;
	}

	@Override
	protected List<MenuItem> getMenuList() {
		return Arrays.asList(BottomMenuConfig.getInstance().getGroup(1).items);
	}

	@Override
	protected boolean onMyButtomMenuItemClicked(View v, MenuItem item) {
		if (NEWS_ID.equals(item.getId())) {
			Intent intent = new Intent();
			intent.putExtra("info_site", getWinnerApplication().getRuntimeConfig().getValue("info_site"));
			ActivityLauncher.start(this, NEWS_ID, intent);
			return true;
		}
		if (!TRADE_ID.equals(item.getId())) {
			return false;
		}
		ExchangeManager session = getWinnerApplication().getTradeSessionManager().getCurrentSession();
		ActivityLauncher.start(this, session == null ? TradeLoginActivity.LOGIN_ID
				: AppInfoManager.getInstance().getTradeHomeId(session.getAccountType()));
		return true;
	}
}
