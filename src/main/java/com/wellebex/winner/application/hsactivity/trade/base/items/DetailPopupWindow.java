/*
 * Builds its whole view in code: a title, a scrolling text of the fields and a close button,
 * stacked to fill the screen. setTitle fills the title, and setData writes one line per column of
 * the chosen row into the scrolling text.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * A popup with every field of one row of a trade query, "title: value" a line, under a title,
 * with a button that closes it.
 */
public class DetailPopupWindow extends PopupWindow {

	private final TextView titleView;

	private final TextView fieldsView;

	public DetailPopupWindow(Context context) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		content.setPadding(16, 16, 16, 16);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		content.addView(titleView);
		ScrollView scroll = new ScrollView(context);
		fieldsView = new TextView(context);
		scroll.addView(fieldsView);
		// Height 0 with weight 1 gives the scroll view whatever height the title and button leave,
		// so a long row scrolls while the button stays on screen.
		content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				0, 1));
		Button close = new Button(context);
		close.setText(android.R.string.ok);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		content.addView(close);
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/** Shows the row's fields, each under its column title (or name). */
	public void setData(TradeQuery query, int row) {
		// The lookups below take only a column index, so the row is chosen here first.
		query.setIndex(row);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < query.getColumns().size(); i++) {
			String title = query.getShortTitle(i);
			String value = query.getInfoByParam(i);
			// A column without a short title falls back to its name, and a null value prints as
			// nothing, so each column gives one line, e.g. "price: ".
			text.append(title != null ? title : query.getColumns().get(i)).append(": ")
					.append(value == null ? "" : value).append('\n');
		}
		fieldsView.setText(text);
	}
}
