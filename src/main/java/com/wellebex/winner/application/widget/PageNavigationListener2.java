package com.wellebex.winner.application.widget;

/**
 * Listens to the page turns of a paged {@link HListView}.
 */
public interface PageNavigationListener2 {

	/** The user asks for the previous page. */
	void onPrevPage();

	/** The user asks for the next page. */
	void onNextPage();
}
