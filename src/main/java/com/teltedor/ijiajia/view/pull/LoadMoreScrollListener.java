package com.teltedor.ijiajia.view.pull;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once a downward scroll reaches the end of the list.
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final PullRefreshLayout layout;

    LoadMoreScrollListener(PullRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            layout.notifyLoadMore();
        }
    }
}
