package com.wellebex.winner.application.hsactivity.info.adapter;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;

/**
 * The index rows of real-time news (20517), in expanded rows.
 */
public class ExpandInfoAdapter extends TitleInfoAdapter {

	public ExpandInfoAdapter(Context context, Class<? extends ColligateInfoTitleView> itemClass) {
		super(context, itemClass);
	}
}
