/*
 * Passes the pull layout's load-more event to the pano activity's presenter.
 */
package com.teltedor.ijiajia.activity;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

class PanoLoadMoreListener implements PullRefreshLayout.OnLoadListener {

    final PanoActivity activity;

    PanoLoadMoreListener(PanoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.presenter.loadMore();
    }
}
