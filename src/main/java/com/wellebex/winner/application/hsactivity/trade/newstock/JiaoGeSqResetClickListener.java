package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

/**
 * The reset button: empties the product code, the quantity and the deliverable holding; the
 * date and the address stay.
 */
class JiaoGeSqResetClickListener implements View.OnClickListener {

	final WinnerJiaoGeSqPage page;

	JiaoGeSqResetClickListener(WinnerJiaoGeSqPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.productCodeEdit.setText("");
		page.jiaoGeNumEdit.setText("");
		page.chiCangText.setText("");
	}
}
