/*
 * A SixTradeView row with a checkbox, for lists where rows can be selected. initViews, called from
 * the parent constructor, inflates the checkbox layout. bindCheckData sets the checkbox's
 * visibility, restores its checked state, tags it with the row index and re-attaches the caller's
 * listener before the parent fills the texts. setChecked and toggleCheck change the state from
 * code, which also fires the listener attached by the most recent bind.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.shwjs.R;

public class SixTradeCheckView extends SixTradeView {

	/**
	 * Assigned in initViews during the parent constructor.
	 */
	protected CheckBox checkBox;

	public SixTradeCheckView(Context context) {
		super(context);
	}

	/**
	 * Also sets firstLinear, secondLinear and thirdLinear, which fillViews uses.
	 */
	@Override
	protected void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.multi_bank_list_check, this, true);
		firstLinear = (LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLinear = (LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLinear = (LinearLayout) findViewById(R.id.sixinfo_thirdlinear);

		valueViews[0] = (TextView) findViewById(R.id.tv0);
		valueViews[1] = (TextView) findViewById(R.id.tv1);
		valueViews[2] = (TextView) findViewById(R.id.tv2);
		valueViews[3] = (TextView) findViewById(R.id.tv3);
		valueViews[4] = (TextView) findViewById(R.id.tv4);
		valueViews[5] = (TextView) findViewById(R.id.tv5);

		checkBox = (CheckBox) findViewById(R.id.selectBtn);
	}

	@Override
	public void bindCheckData(TablePacket data, int index, boolean isChecked,
			CompoundButton.OnCheckedChangeListener listener,boolean multiBanksOrMulitCancel) {
		if(!multiBanksOrMulitCancel){
			// INVISIBLE rather than GONE, so the checkbox keeps its space in the layout when
			// selection is off.
			checkBox.setVisibility(View.INVISIBLE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
		}
		// The listener is removed before the state is restored, so setChecked does not fire the
		// listener left over from the row this view showed before.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(isChecked);
		// The listener can read this tag to learn which row changed.
		checkBox.setTag(index);
		checkBox.setOnCheckedChangeListener(listener);

		// 调用父类处理信息
		super.bindData(data, index);
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void toggleCheck() {
		// Flips the state through setChecked, so the attached listener sees the change as if the
		// user had tapped.
		checkBox.setChecked(!checkBox.isChecked());
	}
}
