package com.wellebex.winner.application.hsactivity.base.callback;

import android.view.View;

/**
 * Hears the taps on the market tabs of a quote screen's
 * {@link com.wellebex.winner.application.widget.FunctionBar}.
 */
public interface MarketTabListener {

	/** The tab (a TextView, its tag the tab's index) was tapped; true marks it as the chosen one. */
	boolean onItemSelected(View item);
}
