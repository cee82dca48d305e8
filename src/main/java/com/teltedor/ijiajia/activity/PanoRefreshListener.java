/*
 * Passes the pull layout's pull-to-refresh event to the pano activity's presenter.
 */
package com.teltedor.ijiajia.activity;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

class PanoRefreshListener implements PullRefreshLayout.OnRefreshListener {

    final PanoActivity activity;

    PanoRefreshListener(PanoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.refresh();
    }
}
