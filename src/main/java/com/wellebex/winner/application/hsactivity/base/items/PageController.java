package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * A list row that shows one row of a table packet.
 */
public class PageController extends LinearLayout {

	public PageController(Context context) {
		super(context);
	}

	/** Shows row index of data. */
	public void bindData(TablePacket data, int index) {
	}

	/** Shows the row with its selection box; this row has none, so it shows the row only. */
	public void bindCheckData(TablePacket data, int index, boolean isChecked,
			CompoundButton.OnCheckedChangeListener listener, boolean multiBanksOrMulitCancel) {
		bindData(data, index);
	}
}
