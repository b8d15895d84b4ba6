package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of function cells, three to a row, filled by an HsNinecaseAdapter.
 */
public class HsNinecaseView extends GridView {

	public HsNinecaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(3);
	}
}
