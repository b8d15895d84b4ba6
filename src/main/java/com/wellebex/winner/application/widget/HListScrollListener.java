package com.wellebex.winner.application.widget;

/**
 * Hears which rows of an {@link HListView} are in view.
 */
public interface HListScrollListener {

	/** Rows first to last (list positions) are in view. */
	void onScroll(int first, int last);
}
