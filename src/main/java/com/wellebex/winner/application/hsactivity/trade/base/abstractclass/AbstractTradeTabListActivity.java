package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeListAdapter;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.navigation.AppInfoManager;

/**
 * A trade screen of tabs over one list (winner_trade_main_activity). A tab's click selects it and
 * calls showTabContent with its tag (by default showMatchingMoney: a currency's money). The title
 * bar has the trade buttons: the stock button opens the session's trade home, the more button the
 * more-trade guide.
 */
public abstract class AbstractTradeTabListActivity extends AbstractTradePage {

	/** The more-trade guide's id. */
	public static final String MORE_TRADE_ID = "1-21-32";

	protected ImageButton popButton;

	protected Button stockButton;

	protected Button moreButton;

	private LinearLayout tabBar;

	private ListView functionList;

	/** Shows the list of the tab with the tag. */
	protected void showTabContent(Object index) {
		showMatchingMoney(index);
	}

	/** Shows the money of the currency the tab stands for; none by default. */
	protected void showMatchingMoney(Object tab) {
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.winner_trade_main_activity);
		tabBar = (LinearLayout) findViewById(R.id.trade_tabs);
		functionList = (ListView) findViewById(R.id.trade_function_list);
	}

	@Override
	protected boolean onCreateTitleView() {
		boolean shown = super.onCreateTitleView();
		popButton = (ImageButton) findViewById(R.id.trade_pop_button);
		stockButton = (Button) findViewById(R.id.trade_stock_button);
		moreButton = (Button) findViewById(R.id.trade_more_button);
		stockButton.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.VISIBLE);
		stockButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivityLauncher.start(AbstractTradeTabListActivity.this, AppInfoManager.getInstance()
						.getTradeHomeId(getWinnerApplication().getTradeSessionManager()
								.getCurrentSession().getAccountType()));
			}
		});
		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivityLauncher.start(AbstractTradeTabListActivity.this, MORE_TRADE_ID);
			}
		});
		return shown;
	}

	/** Adds a tab; returns its view. */
	protected View addTab(String title, final Object tag) {
		Button tab = new Button(this);
		tab.setText(title);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				for (int i = 0; i < tabBar.getChildCount(); i++) {
					tabBar.getChildAt(i).setSelected(tabBar.getChildAt(i) == v);
				}
				showTabContent(tag);
			}
		});
		tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return tab;
	}

	/** The tabs are added: the bar shows when there is a choice. */
	protected void setupTabs() {
		tabBar.setVisibility(tabBar.getChildCount() > 1 ? View.VISIBLE : View.GONE);
	}

	protected void hideTabs() {
		tabBar.setVisibility(View.GONE);
	}

	protected void setFunctionAdapter(TradeListAdapter adapter) {
		functionList.setAdapter(adapter);
	}

	/** Shows the rows in the list. */
	protected void showContent(ListAdapter adapter) {
		functionList.setAdapter(adapter);
	}

	protected void setFunctionItemClickListener(AdapterView.OnItemClickListener listener) {
		functionList.setOnItemClickListener(listener);
	}

	/** Readies the function list for a screen that lists functions without tabs. */
	protected void initList() {
		hideTabs();
	}
}
