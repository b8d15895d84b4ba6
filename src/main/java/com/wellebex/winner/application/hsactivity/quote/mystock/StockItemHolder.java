package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The views of a watchlist row.
 */
class StockItemHolder {
	CheckBox checkBox;
	TextView codeView;
	TextView nameView;
}
