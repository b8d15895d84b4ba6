package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;

/**
 * A row of the real-time news: the item's title with its send date below.
 */
public class ExpandInfoTitleView extends ColligateInfoTitleView {

	public ExpandInfoTitleView(Context context) {
		super(context, R.layout.expand_info_title_item);
	}
}
