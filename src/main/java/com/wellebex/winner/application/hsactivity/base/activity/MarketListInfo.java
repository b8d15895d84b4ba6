package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;

import java.util.List;

/**
 * The markets a quote screen offers: their names and market types, in the same order.
 */
public class MarketListInfo {

	public final int count;

	public final String[] names;

	public final int[] types;

	public MarketListInfo(Activity activity, List<String> names, List<Integer> types) {
		this.count = names.size();
		this.names = names.toArray(new String[count]);
		this.types = new int[count];
		for (int i = 0; i < count; i++) {
			this.types[i] = types.get(i).intValue();
		}
	}
}
