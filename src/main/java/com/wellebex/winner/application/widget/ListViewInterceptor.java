package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to another place: a touch on a row's right end (its handle,
 * the last fifth of the width) takes the row, and where it is let go the listener is told; the
 * list does not scroll meanwhile. A tap on a row goes to the callback.
 */
public class ListViewInterceptor extends ListView {

	private ListViewInterceptorListener interceptorListener;
	private int dragFrom = INVALID_POSITION;

	public ListViewInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterceptorListener(ListViewInterceptorListener listener) {
		this.interceptorListener = listener;
	}

	public void setInterceptorCallback(final ListViewInterceptorCallback callback) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				callback.onItemClick(position);
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() > getWidth() * 4 / 5) {
			dragFrom = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (dragFrom != INVALID_POSITION) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (ev.getAction() == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != dragFrom
					&& interceptorListener != null) {
				interceptorListener.onDrop(dragFrom, to);
			}
			dragFrom = INVALID_POSITION;
		}
		return true;
	}
}
