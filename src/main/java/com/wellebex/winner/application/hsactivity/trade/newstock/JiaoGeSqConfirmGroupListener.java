package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.widget.RadioGroup;

import com.wellebex.stockwinner.shwjs.R;

/**
 * The pickup radio group: self-pickup (ziti_radioBtn) makes the exchange type "O1", mail makes
 * it empty.
 */
class JiaoGeSqConfirmGroupListener implements RadioGroup.OnCheckedChangeListener {

	final WinnerJiaoGeSqPage page;

	JiaoGeSqConfirmGroupListener(WinnerJiaoGeSqPage page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		page.exchangeType = checkedId == R.id.ziti_radioBtn ? "O1" : "";
	}
}
