/*
 * Supplies a ViewPager with a list of views: each page object is the view itself, added to the
 * container when shown and removed when destroyed.
 */
package com.wellebex.winner.application.items;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab activity's ViewPager: the views given, each shown at its index.
 */
public class TabPagerAdapter extends PagerAdapter {

	private List<View> views = new ArrayList<View>();

	public void setViews(ArrayList<View> views) {
		// The list is kept, not copied; notifyDataSetChanged makes the pager ask again for the
		// count and the pages.
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
