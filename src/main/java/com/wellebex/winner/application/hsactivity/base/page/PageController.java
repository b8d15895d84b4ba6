package com.wellebex.winner.application.hsactivity.base.page;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A quote screen whose market tabs (its FunctionBar) come from these names.
 */
public interface PageController {

	/** The tab names, or null for no tabs. */
	String[] getTabNames();

	/** The indexes of the tabs that open a menu instead of showing a market. */
	ArrayList<Integer> getTabIndexes();

	/** Where the tabs go; null for the bar itself. */
	ViewGroup getTabView();

	PageAdapter getPageAdapter();
}
