/*
 * Routes the edit screen's button clicks by view id to the activity's upload, download and delete
 * actions, or copies the select-all state to every code's flag.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;

/**
 * The buttons of {@link EditMyStockActivity}: upload, download, delete and select all.
 */
class PageController implements View.OnClickListener {
	final EditMyStockActivity activity;

	PageController(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload_mystock:
			activity.uploadToServer();
			break;
		case R.id.download_mystock:
			activity.downloadFromServer();
			break;
		case R.id.download_mystock_delete:
			activity.confirmDelete();
			break;
		case R.id.all_stock_check_box:
			// CompoundButton toggles itself before calling its click listener, so this reads the
			// new state; with an empty code list nothing changes.
			String flag = activity.selectAllCheckBox.isChecked() ? "true" : "false";
			for (String code : activity.codes) {
				activity.checkedFlags.put(code, flag);
			}
			// The adapter can be null (ResetAdapterRunnable checks for this too), so only an
			// existing adapter is redrawn.
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
