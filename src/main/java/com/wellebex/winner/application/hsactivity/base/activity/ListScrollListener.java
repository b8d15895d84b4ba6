/*
 * Detects a scroll gesture that pushed against the end of the list and reports it once to
 * AbstractListActivity.onListEdgeReached. When a touch scroll starts, it stores the screen y of
 * the edge row: the last child when the activity is scrolling down, the first otherwise. When the
 * list goes idle or flings, that row's y is read again. An unchanged y with the list at position 0
 * going up, or at the last item going down, counts as hitting the edge. edgeHandled on the
 * activity is set before the call, so later checks skip it while it stays true.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener
{
    final AbstractListActivity activity;
	
    /**
     * Screen y of the edge child when the last touch scroll began; compared with the same child's
     * y once the list stops.
     */
    private int lastScreenY;
    
    private int firstVisible;
    
    private int childCount;
    
    private int lastVisible;
    
    private int totalCount;
	
    ListScrollListener(AbstractListActivity activity) {
		this.activity = activity;
        firstVisible = 0;
        childCount = 0;
        lastVisible = 0;
        totalCount = 0;        
	}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        int[] loc = new int[2];
        View lastChild = view.getChildAt(firstVisibleItem + visibleItemCount - 1);
        if (lastChild != null) {
            lastChild.getLocationInWindow(loc);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        if (absListView != null) {
          switch (scrollState) {
                case SCROLL_STATE_TOUCH_SCROLL: {
                    // user is scrolling using touch, and their finger is still
                    // on the screen; remember where the edge item is
                    firstVisible = absListView.getFirstVisiblePosition();
                    lastVisible = absListView.getLastVisiblePosition();
                    childCount = absListView.getChildCount();
                    totalCount = absListView.getCount();
                    // Starts at Integer.MAX_VALUE so that, with no child to measure, lastScreenY
                    // never matches the later reading, which starts at 0, and no edge is reported.
                    int[] loc = {Integer.MAX_VALUE, Integer.MAX_VALUE};

                    try {
                        // Down measures the last visible child and up the first, following
                        // scrollingDown as last set on the activity.
                        if (activity.scrollingDown
                                && childCount >= 1)// 如果是按下键，取最后一项
                        {
                            if (absListView.getChildAt(childCount - 1) != null) {
                                absListView
                                        .getChildAt(childCount - 1)
                                        .getLocationOnScreen(
                                                loc);
                            }
                        } else // 否则，取第一项
                        {
                            if (absListView.getChildAt(0) != null) {
                                absListView.getChildAt(0).getLocationOnScreen(
                                        loc);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    lastScreenY = loc[1];
                } break;
                case SCROLL_STATE_IDLE: {
                    // AbsListView has stopped scroling
                    firstVisible = absListView.getFirstVisiblePosition();
                    lastVisible = absListView.getLastVisiblePosition();
                    childCount = absListView.getChildCount();
                    totalCount = absListView.getCount();
                    int[] loc = new int[2];

                    if (activity.scrollingDown) {
                        // With no children, getChildAt(-1) returns null, so loc stays at 0.
                        if (absListView.getChildAt(childCount - 1) != null) {
                            absListView.getChildAt(childCount - 1)
                                    .getLocationOnScreen(loc);
                        }
                    } else {
                        if (absListView.getChildAt(0) != null) {
                            absListView.getChildAt(0).getLocationOnScreen(loc);
                        }
                    }

                    // A matching y is taken to mean the drag did not move that row, so the list
                    // could not scroll further that way.
                    if (loc[1] == lastScreenY) {
                        // Top edge is the first item visible while moving up; bottom edge is the
                        // last of totalCount items visible while moving down, e.g. lastVisible 29
                        // with 30 items.
                        if (firstVisible == 0 && !activity.scrollingDown) {
                            if (activity.edgeHandled == false) {
                                // Assert means this event has not been
                                // processed.
                                activity.edgeHandled = true;

                                // The flag is raised before the call, so a second idle or fling
                                // event for the same gesture does not report again.
                                AbstractListActivity.onListEdgeReached(activity,
                                        firstVisible, lastVisible, childCount,
                                        totalCount);
                            }
                        } else if (lastVisible == totalCount - 1
                                && activity.scrollingDown) {
                            if (activity.edgeHandled == false) {
                                activity.edgeHandled = true;
                                AbstractListActivity.onListEdgeReached(activity,
                                        firstVisible, lastVisible, childCount,
                                        totalCount);
                            }

                        }
                    }
                } break;
                // Fling runs the same edge test as idle, so whichever state comes first after the
                // touch can report the edge.
                case SCROLL_STATE_FLING: {
                    // user's finger is no longer on the screen, but the view
                    // still move
                    firstVisible = absListView.getFirstVisiblePosition();
                    lastVisible = absListView.getLastVisiblePosition();
                    childCount = absListView.getChildCount();
                    totalCount = absListView.getCount();

                    int[] loc = new int[2];

                    if (activity.scrollingDown) {
                        if (absListView.getChildAt(childCount - 1) != null) {
                            absListView.getChildAt(childCount - 1)
                                    .getLocationOnScreen(loc);
                        }
                    } else {
                        if (absListView.getChildAt(0) != null) {
                            absListView.getChildAt(0).getLocationOnScreen(loc);
                        }

                    }

                    if (loc[1] == lastScreenY) {
                        if (firstVisible == 0 && !activity.scrollingDown) {
                            if (activity.edgeHandled == false) {
                                // Assert means this event has not been
                                // processed.
                                activity.edgeHandled = true;
                                AbstractListActivity.onListEdgeReached(activity,
                                        firstVisible, lastVisible,
                                        childCount, totalCount);
                            }
                        } else if (lastVisible == totalCount - 1
                                && activity.scrollingDown) {
                            if (activity.edgeHandled == false) {
                                activity.edgeHandled = true;
                                AbstractListActivity.onListEdgeReached(activity,
                                        firstVisible, lastVisible,
                                        childCount, totalCount);
                            }

                        }
                    }
                } break;
            }

        }

    }
}
