/*
 * Scroll listener installed on the ListView inside PullToRefreshListView; it checks each stop of
 * scrolling and calls back onScrolledToEnd, which decides whether to load.
 */
package com.teltedor.ijiajia.pullrefresh;

import android.widget.AbsListView;

/**
 * Tells the list view when scrolling has stopped on its last row.
 */
class ListScrollLoadListener implements AbsListView.OnScrollListener {

    final PullToRefreshListView refreshView;

    ListScrollLoadListener(PullToRefreshListView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checking only at SCROLL_STATE_IDLE fires once per stop rather than on every frame. The
        // count test keeps an empty list from matching, where the last visible position is -1 and
        // count - 1 is also -1. getCount includes footer rows, so the load footer must be in view.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            refreshView.onScrolledToEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
