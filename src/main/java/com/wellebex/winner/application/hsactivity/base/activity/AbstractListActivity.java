package com.wellebex.winner.application.hsactivity.base.activity;

import android.widget.ListView;

import com.wellebex.winner.util.CommonUtils;

/**
 * Base of a paged list screen (the layout's android.R.id.list): the up key on the first row or a
 * drag against the top asks for the page before, the down key on the last row or a drag against
 * the bottom for the page after. A subclass loads the pages and, when one came, sets pageStart and
 * clears edgeHandled.
 */
public abstract class AbstractListActivity extends AbstractActivity {

	protected ListView listView;
	/** The list row of pageStart is the first one shown; requestStart is the page asked for. */
	protected short pageStart;
	protected short requestStart;
	protected short pageSize = 20;
	/** Which way the user moves: true down. */
	protected boolean scrollingDown;
	/** An edge drag was answered; the next one waits until the page came. */
	protected boolean edgeHandled;
	/** Set once the list is laid out; edge drags count only then. */
	protected boolean listReady;

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		listView = (ListView) findViewById(android.R.id.list);
		if (listView != null) {
			listView.setOnKeyListener(new ListKeyListener(this));
			listView.setOnScrollListener(new ListScrollListener(this));
			listView.post(new ListReadyRunnable(this));
			listView.post(new ListActivityFocusRunnable(this));
		}
	}

	public ListView getQuoteList() {
		return listView;
	}

	/** The rows of the whole list, shown or not. */
	protected abstract int getTotalCount();

	/** Asks for the page from start; visibleCount rows are in view. */
	protected abstract void loadPreviousPage(short start, int visibleCount);

	protected abstract void loadNextPage(short start, int visibleCount);

	/** Tells the user there is no page that way. */
	protected void showBoundaryHint(boolean down) {
		CommonUtils.showMessage(down ? "已经是最后一页了" : "已经是第一页");
	}

	/** A drag against the list's edge: the page that way is asked for, if there is one. */
	static void onListEdgeReached(AbstractListActivity activity, int firstVisible, int lastVisible, int childCount,
			int totalCount) {
		if (!activity.listReady) {
			return;
		}
		if (activity.scrollingDown) {
			if (activity.pageStart + totalCount >= activity.getTotalCount()) {
				activity.showBoundaryHint(true);
				return;
			}
			activity.requestStart = (short) (activity.pageStart + totalCount);
			activity.loadNextPage(activity.requestStart, childCount);
		} else {
			if (activity.pageStart == 0) {
				activity.showBoundaryHint(false);
				return;
			}
			activity.requestStart = (short) Math.max(0, activity.pageStart - activity.pageSize);
			activity.loadPreviousPage(activity.requestStart, childCount);
		}
	}
}
