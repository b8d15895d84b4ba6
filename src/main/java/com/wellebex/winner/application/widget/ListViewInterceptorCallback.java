package com.wellebex.winner.application.widget;

/**
 * Hears the taps on the rows of a {@link ListViewInterceptor}.
 */
public interface ListViewInterceptorCallback {

	void onItemClick(int position);
}
