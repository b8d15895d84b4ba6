package com.wellebex.winner.application.hsactivity.base.callback;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A quote screen whose market tabs (its FunctionBar) come from these names; the DDE list's form
 * of {@link com.wellebex.winner.application.hsactivity.base.page.PageController}.
 */
public interface MarketTabProvider {

	/** The tab names, or null for no tabs. */
	String[] getMarketNames();

	/** The indexes of the tabs that open a menu instead of showing a market. */
	ArrayList<Integer> getSortTypes();

	/** Where the tabs go; null for the bar itself. */
	ViewGroup getHeaderView();

	MarketTabListener getItemListener();
}
