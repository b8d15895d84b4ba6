/*
 * Keeps a horizontal tab bar above the content views and stores two parallel lists, indexed by tab
 * position: each tab's title resource and its content view id. Selecting a tab highlights its
 * label, hides the other content views and shows its own. Only selectTab, whether called directly
 * or from a tab's click, tells the listener. The first tab is shown silently when it is added.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of tabs above the view's children; each tab shows its content view (by id) and tells the
 * listener. The first tab added is the selected one.
 */
public class HsTabView extends LinearLayout {

	private LinearLayout tabBar;
	private List<Integer> titles = new ArrayList<Integer>();
	private List<Integer> contents = new ArrayList<Integer>();
	/**
	 * This is -1 until the first tab is added, which lets addTab select that tab without telling
	 * the listener.
	 */
	private int selected = -1;
	private TabChangeListener tabChangeListener;

	public HsTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabBar = new LinearLayout(context);
		tabBar.setOrientation(HORIZONTAL);
		addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		removeView(tabBar);
		// Inflated children are added after the constructor has run, so the bar is moved back to
		// index 0 to sit above them.
		addView(tabBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTabChangeListener(TabChangeListener listener) {
		this.tabChangeListener = listener;
	}

	/** Adds a tab with the title's string resource that shows the view with contentId. */
	public void addTab(int titleResId, int contentId) {
		// The new tab's index is its position in both lists, and its click handler captures it.
		final int index = titles.size();
		titles.add(titleResId);
		contents.add(contentId);
		TextView tab = new TextView(getContext());
		tab.setText(titleResId);
		tab.setGravity(android.view.Gravity.CENTER);
		tab.setPadding(0, 12, 0, 12);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(index);
			}
		});
		tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// Adding a tab makes the bar visible again, even after hideTabBar.
		tabBar.setVisibility(VISIBLE);
		if (selected < 0) {
			selected = index;
			showTab(index);
		}
	}

	/** Picks the tab at index and tells the listener. */
	public void selectTab(int index) {
		selected = index;
		showTab(index);
		if (tabChangeListener != null) {
			// The listener receives the title's string resource id, not its text.
			tabChangeListener.onTabChanged(index, titles.get(index));
		}
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void hideTabBar() {
		tabBar.setVisibility(GONE);
	}

	private void showTab(int index) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setSelected(i == index);
			((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? 0xFFCC0000 : 0xFF333333);
		}
		for (int i = 0; i < contents.size(); i++) {
			View content = findViewById(contents.get(i));
			// This compares view ids rather than indexes, so content shared with the chosen tab
			// stays visible; ids with no matching view are skipped.
			if (content != null && contents.get(i) != contents.get(index).intValue()) {
				content.setVisibility(GONE);
			}
		}
		View content = findViewById(contents.get(index));
		if (content != null) {
			content.setVisibility(VISIBLE);
		}
	}
}
