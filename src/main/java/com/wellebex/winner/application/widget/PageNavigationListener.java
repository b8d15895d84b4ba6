package com.wellebex.winner.application.widget;

/**
 * Listens to the page turns of a paged list ({@link MovePageListView}).
 */
public interface PageNavigationListener {

	/** The list's item and page counts. */
	void onPageInfo(int itemCount, int pageCount);

	/** The user asks for the next page. */
	void onNextPage();

	/** The user asks for the previous page. */
	void onPreviousPage();
}
