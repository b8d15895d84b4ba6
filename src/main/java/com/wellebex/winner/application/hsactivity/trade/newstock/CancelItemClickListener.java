/*
 * Copies a tapped row of the cancel page's list into the page's edit fields, where the cancel
 * confirm dialog later reads them. The row is read as a map. Its apply_count, back_amount,
 * approval_count, cancel_operator, apply_no, todayDates and apply_status values replace the text
 * of the matching fields.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CancelItemClickListener implements AdapterView.OnItemClickListener {

	final WinnerYuyueCancelPage page;

	CancelItemClickListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<?, ?> item;
		item = (HashMap<?, ?>) parent.getItemAtPosition(position);
		// Each of these keys must be present with a non-null value, because toString is called on
		// the value directly.
		String applyCount = item.get("apply_count").toString();
		String backAmount = item.get("back_amount").toString();
		String approvalCount = item.get("approval_count").toString();
		String cancelOperation = item.get("cancel_operator").toString();
		String applyNo = item.get("apply_no").toString();
		String todayDates = item.get("todayDates").toString();
		String applyStatus = item.get("apply_status").toString();
		page.applyCountEdit.setText(applyCount);
		page.returnCountEdit.setText(backAmount);
		page.passCountEdit.setText(approvalCount);
		page.cancelOperatorEdit.setText(cancelOperation);
		page.entrustNoEdit.setText(applyNo);
		page.cancelDateEdit.setText(todayDates);
		page.applyStatusEdit.setText(applyStatus);
	}
}
