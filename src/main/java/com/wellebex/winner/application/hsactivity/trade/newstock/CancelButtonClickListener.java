package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.view.View;

/**
 * The cancel button: once checkInput passes, asks; "确定" goes to the page's positive listener,
 * which sends the cancel.
 */
class CancelButtonClickListener implements View.OnClickListener {

	final WinnerYuyueCancelPage page;

	CancelButtonClickListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page.checkInput()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(page);
			builder.setTitle("提示");
			builder.setMessage("是否撤销托管申请? 申请编号：" + page.entrustNoEdit.getText());
			builder.setPositiveButton("确定", page.getPositiveButtonOnClickListener());
			builder.setNegativeButton("取消", null);
			builder.show();
		}
	}
}
