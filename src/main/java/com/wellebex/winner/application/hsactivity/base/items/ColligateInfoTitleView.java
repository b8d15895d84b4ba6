package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;

/**
 * A row of a news list: the item's title and its send date on one line.
 */
public class ColligateInfoTitleView extends LinearLayout {

	private TextView titleView;

	private TextView dateView;

	public ColligateInfoTitleView(Context context) {
		this(context, R.layout.colligate_info_title_item);
	}

	/** A row laid out by the given layout, which holds info_title and info_date. */
	protected ColligateInfoTitleView(Context context, int layoutId) {
		super(context);
		LayoutInflater.from(context).inflate(layoutId, this, true);
		titleView = (TextView) findViewById(R.id.info_title);
		dateView = (TextView) findViewById(R.id.info_date);
	}

	public void setInfo(String title, String date) {
		titleView.setText(title);
		dateView.setText(date);
	}
}
