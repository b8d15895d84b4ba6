package com.wellebex.winner.application.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.callback.MarketTabListener;
import com.wellebex.winner.application.hsactivity.base.callback.MarketTabProvider;
import com.wellebex.winner.application.hsactivity.base.page.PageController;
import com.wellebex.winner.application.hsactivity.base.subpage.SubPageHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The market tabs of a quote screen, over its list. When inflated it takes them from its screen,
 * a SubPageHost, PageController or MarketTabProvider: the names, the tabs that open a menu, where
 * they go and who hears the taps. A market tab the listener accepts becomes the chosen one; a menu
 * tab becomes it through refresh, once a market of its menu is shown.
 */
public class FunctionBar extends LinearLayout {

	private final List<TextView> tabs = new ArrayList<TextView>();
	private List<Integer> menuTabs = new ArrayList<Integer>();
	private MarketTabListener listener;
	private int tapped = -1;

	public FunctionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Context screen = getContext();
		while (!(screen instanceof Activity) && screen instanceof ContextWrapper) {
			screen = ((ContextWrapper) screen).getBaseContext();
		}
		if (screen instanceof SubPageHost) {
			SubPageHost host = (SubPageHost) screen;
			setTabs(host.getTabNames(), host.getMoreTabIndexes(), host.getTabContainer(), host.getSubPageHelper());
		} else if (screen instanceof PageController) {
			PageController host = (PageController) screen;
			setTabs(host.getTabNames(), host.getTabIndexes(), host.getTabView(), host.getPageAdapter());
		} else if (screen instanceof MarketTabProvider) {
			MarketTabProvider host = (MarketTabProvider) screen;
			setTabs(host.getMarketNames(), host.getSortTypes(), host.getHeaderView(), host.getItemListener());
		} else {
			setVisibility(GONE);
		}
	}

	private void setTabs(String[] names, List<Integer> menuTabs, ViewGroup container, MarketTabListener listener) {
		if (names == null) {
			setVisibility(GONE);
			return;
		}
		this.menuTabs = menuTabs;
		this.listener = listener;
		for (int i = 0; i < names.length; i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(names[i]);
			tab.setTag(Integer.valueOf(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 12, 0, 12);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onTabTapped(index);
				}
			});
			(container != null ? container : this).addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
		}
		selectTab(0);
	}

	private void onTabTapped(int index) {
		tapped = index;
		if (listener.onItemSelected(tabs.get(index)) && !menuTabs.contains(index)) {
			selectTab(index);
		}
	}

	/** Marks the tab as the chosen one; the listener is not told. */
	public void selectTab(int index) {
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setSelected(i == index);
			tabs.get(i).setTextColor(i == index ? 0xFFCC0000 : 0xFF333333);
		}
	}

	/** A market of a menu is shown: the tab tapped last becomes the chosen one. */
	public void refresh() {
		if (tapped >= 0) {
			selectTab(tapped);
		}
	}
}
