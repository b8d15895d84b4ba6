package com.wellebex.winner.application.hsactivity.base.subpage;

import com.wellebex.winner.application.hsactivity.base.callback.MarketTabListener;

/**
 * Hears the market tabs of a {@link SubPageHost}.
 */
public interface SubPageHelper extends MarketTabListener {
}
