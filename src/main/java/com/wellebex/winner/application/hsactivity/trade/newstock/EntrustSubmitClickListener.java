/*
 * On submit, runs the page's input validation. Only if it passes does it show a confirmation
 * dialog, whose buttons take the page's listener.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.view.View;

class EntrustSubmitClickListener implements View.OnClickListener {
	
	EntrustSubmitClickListener(final WinnerYuyueEntrustPage d){
		page = d;
	}
	final WinnerYuyueEntrustPage page;
	public void onClick(View v) {
		// 1.input validate ,输入校验
		if (page.validateInput()) {
			// 2.confirm
			AlertDialog.Builder dialog = new AlertDialog.Builder(page);
			dialog.setTitle("提示");
			dialog.setMessage("是否提交申请?");
			dialog.setPositiveButton("确定",page.getPositiveButtonOnClickListener());
			dialog.setNegativeButton("取消",page.getPositiveButtonOnClickListener());
			dialog.show();
			
		}

	}

}
