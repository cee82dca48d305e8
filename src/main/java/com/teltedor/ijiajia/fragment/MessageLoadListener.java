/*
 * Forwards the pull layout's load-more event to MessageFragment's presenter, which delivers the
 * next page through appendList.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

/**
 * 消息加载监听
 */
class MessageLoadListener implements PullRefreshLayout.OnLoadListener {
    private final MessageFragment fragment;

    MessageLoadListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadMore();
    }
}
