package com.teltedor.ijiajia.view.pull;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A refresh started by the user's pull goes the same way as one started from code.
 */
class PullDownListener implements SwipeRefreshLayout.OnRefreshListener {

    final PullRefreshLayout layout;

    PullDownListener(PullRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        layout.notifyRefresh();
    }
}
