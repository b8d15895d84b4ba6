package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeListAdapter2;

/**
 * A table page whose rows carry an operation: a row's operation button asks for confirmation
 * (getConfirmMessage) and then submitOption runs with the row and the option (0, the first).
 * Answers other than the list's go to onOtherEvent.
 */
public abstract class AbstractTradeOptionActivity extends WinnerTradeTablePage {

	/** Sends the option on the row. */
	protected abstract void submitOption(int rate, int index);

	protected abstract String getConfirmMessage(int rate, int index);

	protected abstract void onOtherEvent(INetworkEvent event);

	protected abstract OptionAdapter createOptionAdapter();

	@Override
	protected TradeListAdapter2 createAdapter() {
		OptionAdapter adapter = createOptionAdapter();
		adapter.setOptionCallback(new OptionActivityAdapter(this));
		return adapter;
	}

	@Override
	protected void dispatchOtherEvent(INetworkEvent event) {
		onOtherEvent(event);
	}

	/** The row's operation button was tapped. */
	void onOptionAction(final int position) {
		new AlertDialog.Builder(this).setTitle(getCustomeTitle())
				.setMessage(getConfirmMessage(position, 0))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						submitOption(position, 0);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/** Reloads the list. */
	protected void refreshData() {
		sendRequest();
	}
}
