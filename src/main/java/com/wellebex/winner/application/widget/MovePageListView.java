package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list whose pages turn by dragging past its ends: a drag up that starts with the last row in
 * view asks the listener for the next page, a drag down that starts with the first row in view
 * for the previous one. The screen marks the page shown: on the first page a drag down, on the
 * last a drag up does not turn.
 */
public class MovePageListView extends ListView {

	private static final int FIRST_PAGE = 0;
	private static final int MIDDLE_PAGE = 1;
	private static final int LAST_PAGE = 2;

	/** The least drag, in pixels, that turns a page. */
	private static final int MOVE_DISTANCE = 60;

	private PageNavigationListener listener;

	private int page = MIDDLE_PAGE;

	private float downY;

	private boolean downAtTop;

	private boolean downAtBottom;

	public MovePageListView(Context context) {
		super(context);
	}

	public MovePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageNavigationListener(PageNavigationListener listener) {
		this.listener = listener;
	}

	public void markFirstPage() {
		page = FIRST_PAGE;
	}

	public void markMiddlePage() {
		page = MIDDLE_PAGE;
	}

	public void markLastPage() {
		page = LAST_PAGE;
	}

	/** Watches the drag here, before any touch listener of the list can consume it. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			downAtTop = getFirstVisiblePosition() == 0;
			downAtBottom = getLastVisiblePosition() >= getCount() - 1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
			float distance = ev.getY() - downY;
			if (distance < -MOVE_DISTANCE && downAtBottom && page != LAST_PAGE) {
				listener.onNextPage();
			} else if (distance > MOVE_DISTANCE && downAtTop && page != FIRST_PAGE) {
				listener.onPreviousPage();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
