/*
 * Forwards PullRefreshLayout's load-more event to ReservationActivity's presenter, which is read
 * at each call and so must be set first.
 */
package com.teltedor.ijiajia.activity;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

class ReservationLoadMoreListener implements PullRefreshLayout.OnLoadListener {

    final ReservationActivity activity;

    ReservationLoadMoreListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.presenter.loadMore();
    }
}
