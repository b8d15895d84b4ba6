package com.wellebex.winner.application.hsactivity.base.subpage;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A ranking screen whose market tabs (its FunctionBar) come from these names.
 */
public interface SubPageHost {

	/** The tab names, or null for no tabs. */
	String[] getTabNames();

	/** The indexes of the tabs that open a menu instead of showing a market. */
	ArrayList<Integer> getMoreTabIndexes();

	/** Where the tabs go; null for the bar itself. */
	ViewGroup getTabContainer();

	SubPageHelper getSubPageHelper();
}
