package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.adapter.SortListAdapter;
import com.wellebex.winner.util.CommonUtils;

/**
 * A quote list wider than the screen: a header of column titles over the rows. The first column
 * (the name) stays; the others show from the scrolled-to column on, and a sideways fling scrolls
 * one column. A tap on a sortable header goes to the header listener, the view's tag being the
 * column index. The list either scrolls through all rows of a market (setScrollListener hears the
 * rows in view) or is paged: a drag past its ends asks setPageNavigationListener's listener for
 * the previous or next page, and a status line shows the page.
 */
public class HListView extends LinearLayout implements PageNavigationListener {

	private static final int NAME_WIDTH = 96;
	private static final int COLUMN_WIDTH = 80;
	private static final int SORT_TEXT_COLOR = 0xFFFFCC00;

	private final LinearLayout header;
	private final MovePageListView list;
	private final TextView status;
	private final GestureDetector gestures;
	private int columnIndex;
	private int headerTextColor = 0xFFFFFFFF;
	private int[] itemPadding = new int[4];
	private SortListAdapter adapter;
	private PageNavigationListener2 pageListener;
	private String pageInfo = "";

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new LinearLayout(context);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		list = new MovePageListView(context);
		list.setPageNavigationListener(this);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		status = new TextView(context);
		status.setGravity(Gravity.CENTER);
		status.setVisibility(GONE);
		addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				scrollToColumn(columnIndex + (velocityX < 0 ? 1 : -1));
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestures.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/** The column titles; the columns whose sort field id is not -1 take taps. */
	public void setHeader(String[] titles, int[] sortFieldIds, View.OnClickListener listener) {
		header.removeAllViews();
		for (int i = 0; titles != null && i < titles.length; i++) {
			TextView cell = newCell(i);
			cell.setText(titles[i]);
			cell.setTextColor(headerTextColor);
			cell.setTag(Integer.valueOf(i));
			if (sortFieldIds == null || i >= sortFieldIds.length || sortFieldIds[i] != -1) {
				cell.setOnClickListener(listener);
			}
			header.addView(cell);
		}
		showColumns();
	}

	public void setColumnTitle(int column, String title) {
		TextView cell = (TextView) getColumnView(column);
		if (cell != null) {
			cell.setText(title);
			cell.setTextColor(headerTextColor);
		}
	}

	/** The title of the column the list is sorted by, marked in its own colour. */
	public void setSortColumnTitle(int column, String title) {
		TextView cell = (TextView) getColumnView(column);
		if (cell != null) {
			cell.setText(title);
			cell.setTextColor(SORT_TEXT_COLOR);
		}
	}

	/** The header cell of a column, or null. */
	public View getColumnView(int column) {
		return header.getChildAt(column);
	}

	public void setHeaderBackgroundResource(int resId) {
		header.setBackgroundResource(resId);
	}

	public void setHeaderTextColor(int color) {
		headerTextColor = color;
		for (int i = 0; i < header.getChildCount(); i++) {
			((TextView) header.getChildAt(i)).setTextColor(color);
		}
	}

	public void setHeaderFocusable(boolean focusable) {
		header.setFocusable(focusable);
	}

	/** The first scrolled column: the name, then the columns after this many. */
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
		showColumns();
	}

	/** Scrolls sideways to a column, within the columns there are. */
	public void scrollToColumn(int column) {
		columnIndex = Math.max(0, Math.min(column, header.getChildCount() - 2));
		showColumns();
	}

	public void scrollToRow(int row) {
		list.setSelection(row);
	}

	public void setListAdapter(SortListAdapter adapter) {
		this.adapter = adapter;
		adapter.setColumnIndex(columnIndex);
		list.setAdapter(adapter);
	}

	public void setItemClickListener(OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	public void setItemPadding(int left, int top, int right, int bottom) {
		itemPadding = new int[] { left, top, right, bottom };
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void setScrollListener(final HListScrollListener listener) {
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
				if (visibleCount > 0) {
					listener.onScroll(first, first + visibleCount - 1);
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
	}

	/** Makes the list paged: page turns go to the listener. */
	public void setPageNavigationListener(PageNavigationListener2 listener) {
		this.pageListener = listener;
		status.setVisibility(VISIBLE);
	}

	@Override
	public void onPreviousPage() {
		if (pageListener != null) {
			status.setText("加载中...");
			pageListener.onPrevPage();
		}
	}

	@Override
	public void onNextPage() {
		if (pageListener != null) {
			status.setText("加载中...");
			pageListener.onNextPage();
		}
	}

	@Override
	public void onPageInfo(int itemCount, int pageCount) {
		updatePageInfo(1, pageCount, itemCount > 0);
	}

	/**
	 * Shows the page (1 the first) of pageCount (0 unknown). The list is left unmarked, so a drag
	 * past the first or last page still reaches the listener, which tells the user so.
	 */
	public void updatePageInfo(int page, int pageCount, boolean hasMore) {
		pageInfo = "第" + page + "页" + (pageCount > 0 ? "/共" + pageCount + "页" : "");
		status.setText(pageInfo);
	}

	/** The page asked for has come, or no request was sent. */
	public void stopLoading() {
		status.setText(pageInfo);
	}

	/**
	 * A row of the list: one cell a text, in its colour (0 for the default); the name and the
	 * columns after columnIndex show. convertView is reused when it is such a row.
	 */
	public View bindRow(View convertView, String[] texts, int[] colors, int columnIndex) {
		LinearLayout row;
		if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == texts.length) {
			row = (LinearLayout) convertView;
		} else {
			row = new LinearLayout(getContext());
			for (int i = 0; i < texts.length; i++) {
				row.addView(newCell(i));
			}
		}
		for (int i = 0; i < texts.length; i++) {
			TextView cell = (TextView) row.getChildAt(i);
			cell.setText(texts[i]);
			cell.setTextColor(colors[i] != 0 ? colors[i] : 0xFF000000);
			cell.setPadding(itemPadding[0], itemPadding[1], itemPadding[2], itemPadding[3]);
			cell.setVisibility(i == 0 || i > columnIndex ? VISIBLE : GONE);
		}
		return row;
	}

	private TextView newCell(int column) {
		TextView cell = new TextView(getContext());
		cell.setSingleLine();
		cell.setGravity(column == 0 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		cell.setLayoutParams(new LayoutParams(CommonUtils.dipToPx(column == 0 ? NAME_WIDTH : COLUMN_WIDTH),
				LayoutParams.WRAP_CONTENT));
		return cell;
	}

	private void showColumns() {
		for (int i = 0; i < header.getChildCount(); i++) {
			header.getChildAt(i).setVisibility(i == 0 || i > columnIndex ? VISIBLE : GONE);
		}
		if (adapter != null) {
			adapter.setColumnIndex(columnIndex);
			adapter.notifyDataSetChanged();
		}
	}
}
