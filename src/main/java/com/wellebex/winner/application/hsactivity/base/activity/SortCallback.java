package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * Told when the user sorts a quote list by another column.
 */
public interface SortCallback {

	/** The list is now sorted by this sort field id. */
	void onSortFieldChanged(int sortField);
}
