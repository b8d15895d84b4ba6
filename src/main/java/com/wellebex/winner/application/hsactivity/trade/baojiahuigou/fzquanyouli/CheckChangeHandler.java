package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.widget.CompoundButton;

/**
 * A query tab of BjhgAgencyPage that becomes checked queries the list again, once the page's
 * current work (which may be building the tabs) is done.
 */
class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {

	private final BjhgAgencyPage page;

	CheckChangeHandler(BjhgAgencyPage page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			button.post(new Runnable() {
				@Override
				public void run() {
					page.listQuery();
				}
			});
		}
	}
}
