/*
 * Forwards a pull-down refresh to NotifyFragment's presenter, whose result replaces the list
 * through showList.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

/**
 * 通知刷新监听
 */
class NotifyRefreshListener implements PullRefreshLayout.OnRefreshListener {
    private final NotifyFragment fragment;

    NotifyRefreshListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refresh();
    }
}
