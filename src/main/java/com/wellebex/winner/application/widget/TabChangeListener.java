package com.wellebex.winner.application.widget;

/**
 * Told when the user picks another tab of a {@link HsTabView}.
 */
public interface TabChangeListener {

	/** The tab at index, with its title's string resource, was picked. */
	void onTabChanged(int index, int titleResId);
}
