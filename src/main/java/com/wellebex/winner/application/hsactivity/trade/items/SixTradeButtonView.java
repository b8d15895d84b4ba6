/*
 * A SixTradeView row whose layout adds a cancel button. The parent constructor calls the initViews
 * override here, which inflates the button layout and fills the same six value views and three row
 * layouts. For each row, bindCancelButton decides whether the button can be used, attaches the
 * shared listener with the row index as the tag, and then hands the row to the parent's bindData
 * to fill the texts.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;

/**
 * 六个字段的listView Item View
 */
public class SixTradeButtonView extends SixTradeView {

	/**
	 * Assigned in initViews, which runs inside the SixTradeView constructor.
	 */
	public Button cancelButton;

	public SixTradeButtonView(Context context) {
		super(context);
	}

	@Override
	protected void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_sixinfo_list_item_button, this, true);

		firstLinear = (LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLinear = (LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLinear = (LinearLayout) findViewById(R.id.sixinfo_thirdlinear);

		valueViews[0] = (TextView) findViewById(R.id.tv0);
		valueViews[1] = (TextView) findViewById(R.id.tv1);
		valueViews[2] = (TextView) findViewById(R.id.tv2);
		valueViews[3] = (TextView) findViewById(R.id.tv3);
		valueViews[4] = (TextView) findViewById(R.id.tv4);
		valueViews[5] = (TextView) findViewById(R.id.tv5);

		cancelButton = (Button) findViewById(R.id.cancelBtn);
	}

	public void bindCancelButton(TablePacket data, int index,
			String btnText, View.OnClickListener listener) {
		// The row is selected before canCancel, so position_str is read from this row.
		data.setIndex(index);
		if (canCancel(data)) {
			cancelButton.setText(btnText);
			// The index tag tells the shared listener which row was tapped. The button's parent
			// layout gets the same tag and listener, so a tap around the button acts the same way.
			cancelButton.setTag(index);
			cancelButton.setOnClickListener(listener);

			LinearLayout linearLayout = (LinearLayout) cancelButton.getParent();
			linearLayout.setTag(index);
			linearLayout.setOnClickListener(listener);

			// Turns the button back on only when an earlier bind of this view had hidden and
			// disabled it in the else branch.
			if (!cancelButton.isEnabled()) {
				cancelButton.setEnabled(true);
				cancelButton.setVisibility(View.VISIBLE);
			}
		} else {
			cancelButton.setEnabled(false);
			cancelButton.setVisibility(View.GONE);
		}
		// 调用父类处理信息
		super.bindData(data, index);
	}

	/**
	 * Cancelling is allowed if the config enables it, or if no position string is needed, or if
	 * position_str is not blank after trimming. For example, with cancel disabled, the position
	 * string required and position_str "  ", the result is false and the button is hidden.
	 */
	protected boolean canCancel(TablePacket data) {
		// 需要定位串时，定位串为空则不能撤单
		return (WinnerApplication.getInstance().getRuntimeConfig().isCancelEnabled()
				|| !WinnerApplication.getInstance().getRuntimeConfig().needsPositionStr() || !"".equals(data.getInfoByParam("position_str")
				.trim()));
	}
}
