/*
 * Keeps the page's pickingAddress in step with the spinner selection.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

/**
 * 交割地址选择监听
 */
class JiaoGeSqSpinnerListener implements AdapterView.OnItemSelectedListener {
	final WinnerJiaoGeSqPage outer;

	JiaoGeSqSpinnerListener(WinnerJiaoGeSqPage winnerJiaoGeSqPage) {
		this.outer = winnerJiaoGeSqPage;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// The adapter items must be Strings for this cast. When nothing is selected, the last
		// picked value stays, because onNothingSelected does nothing.
		this.outer.pickingAddress = (String) adapterView.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
