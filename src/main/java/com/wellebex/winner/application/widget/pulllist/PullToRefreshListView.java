package com.wellebex.winner.application.widget.pulllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.trade.base.paging.TradeDataHandler;

/**
 * A list that pages through its paging handler: pulled down at its top it reloads the first page,
 * pulled up at its end it asks for the next one. A load runs until finishRefresh.
 */
public class PullToRefreshListView extends ListView {

	/** How far a pull goes before it loads, in pixels. */
	private static final int PULL_DISTANCE = 60;

	private TradeDataHandler pagingHandler;

	private boolean refreshEnabled;

	private boolean moreEnabled;

	private boolean loading;

	private float downY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	public void setPagingHandler(TradeDataHandler handler) {
		this.pagingHandler = handler;
	}

	/**
	 * Whether pulling down (refresh) and up (next page) load; the pages are counted by the
	 * paging handler, so the page number is not kept here.
	 */
	public void setPageState(int page, boolean refreshEnabled, boolean moreEnabled) {
		this.refreshEnabled = refreshEnabled;
		this.moreEnabled = moreEnabled;
	}

	public void finishRefresh() {
		loading = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && pagingHandler != null && !loading) {
			float pulled = ev.getY() - downY;
			if (pulled > PULL_DISTANCE && refreshEnabled && getFirstVisiblePosition() == 0) {
				loading = true;
				pagingHandler.loadFirstPage();
			} else if (pulled < -PULL_DISTANCE && moreEnabled
					&& getLastVisiblePosition() >= getCount() - 1) {
				loading = true;
				pagingHandler.loadNextPage();
			}
		}
		return super.onTouchEvent(ev);
	}
}
