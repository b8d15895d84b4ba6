/*
 * Shows a screen with one OK button and, through showConfirmDialog, asks the user to confirm a
 * request whose trade code and name are fixed text in the dialog message.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

public class AssignTradeActivity extends TradeAbstractActivity {
	Button okButton;

	/**
	 * Built once per activity instance and given a reference to it.
	 */
	Handler handler = new AssignTradeHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.assign_trade_layout);
		// showConfirmDialog dereferences okButton, so it must not run before this assignment.
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new AssignButtonClickListener(this));
	}

	final void showConfirmDialog() {
		StringBuilder sb = new StringBuilder();
		sb.append("交易代码：799999");
		sb.append("\n交易名称：登记指定");
		// Turned off before the dialog opens, so a second tap cannot stack another confirmation.
		// The buttons' listeners, or cancelling the dialog, turn it back on.
		this.okButton.setEnabled(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("确认委托").setMessage(sb.toString())
				.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton(android.R.string.ok, new AssignConfirmClickListener(this));
		builder.setNegativeButton(android.R.string.cancel,
				new AssignCancelClickListener(this));
		AlertDialog dialog = builder.show();
		// Set after show() returns, this covers a cancel such as the back key, which reaches
		// neither button listener.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				okButton.setEnabled(true);
			}
		});
	}

}
