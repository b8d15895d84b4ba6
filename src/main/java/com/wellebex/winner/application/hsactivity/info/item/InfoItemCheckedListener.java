package com.wellebex.winner.application.hsactivity.info.item;

import android.widget.RadioGroup;

/**
 * Listens to the item chosen in a {@link ScrollMenuBar}; checkedId is the item's index.
 */
public interface InfoItemCheckedListener {

	void onItemChecked(RadioGroup radioGroup, int checkedId);
}
