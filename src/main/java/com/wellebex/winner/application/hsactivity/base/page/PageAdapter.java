package com.wellebex.winner.application.hsactivity.base.page;

import com.wellebex.winner.application.hsactivity.base.callback.MarketTabListener;

/**
 * Hears the market tabs of a {@link PageController}.
 */
public interface PageAdapter extends MarketTabListener {
}
