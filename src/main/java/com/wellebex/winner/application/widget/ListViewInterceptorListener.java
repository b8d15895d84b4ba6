package com.wellebex.winner.application.widget;

/**
 * Hears a row of a {@link ListViewInterceptor} dragged to another place.
 */
public interface ListViewInterceptorListener {

	/** The row at from was dropped on the row at to. */
	void onDrop(int from, int to);
}
