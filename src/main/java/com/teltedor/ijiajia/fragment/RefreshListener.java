/*
 * Forwards pull-to-refresh gestures to the host fragment: pull-down goes through reload for the
 * first page, pull-up asks loadMore for the next.
 */
package com.teltedor.ijiajia.fragment;

import android.widget.ListView;

import com.teltedor.ijiajia.pullrefresh.PullRefreshBase;

class RefreshListener implements PullRefreshBase.OnRefreshListener<ListView> {
    final BasePullRefreshFragment host;

    RefreshListener(BasePullRefreshFragment host) {
        this.host = host;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshBase<ListView> refreshView) {
        host.reload();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshBase<ListView> refreshView) {
        host.loadMore();
    }
}
