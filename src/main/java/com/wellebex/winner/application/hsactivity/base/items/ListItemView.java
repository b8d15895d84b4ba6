package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * A row of a RecordAdapter's list: shows one row of a table packet and, when the row has one, a
 * button for the list's action.
 */
public class ListItemView extends LinearLayout {

	public ListItemView(Context context) {
		super(context);
	}

	/** Shows row position of the packet; nothing by default. */
	public void bindItem(TablePacket packet, int position) {
	}

	/** The row's button: its text and listener, its tag the row; rows without a button have none. */
	public void setAction(String actionName, View.OnClickListener listener, int position) {
	}
}
