/*
 * Toggles a row's checked flag when the intercepting list reports a tap, then syncs the select-all
 * box and redraws the rows.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import com.wellebex.winner.application.widget.ListViewInterceptorCallback;

/**
 * A tap on a stock checks or unchecks it.
 */
class EditListCallback implements ListViewInterceptorCallback {
	final EditMyStockActivity activity;

	EditListCallback(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		String code = activity.codes.get(position);
		// Any value other than "true", including a missing entry, counts as unchecked, so the
		// first tap on a code with no flag sets it to "true".
		activity.checkedFlags.put(code, "true".equals(activity.checkedFlags.get(code)) ? "false" : "true");
		activity.selectAllCheckBox.setChecked(activity.isAllChecked());
		activity.adapter.notifyDataSetChanged();
	}
}
