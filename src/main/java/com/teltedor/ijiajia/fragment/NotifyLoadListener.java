/*
 * Forwards the pull layout's load-more event to NotifyFragment's presenter, which delivers the
 * next page through appendList.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

/**
 * 通知加载监听
 */
class NotifyLoadListener implements PullRefreshLayout.OnLoadListener {
    private final NotifyFragment fragment;

    NotifyLoadListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadMore();
    }
}
