/*
 * Forwards a pull-down refresh to MessageFragment's presenter, whose result replaces the list
 * through showList.
 */
package com.teltedor.ijiajia.fragment;

import com.teltedor.ijiajia.view.pull.PullRefreshLayout;

/**
 * 消息刷新监听
 */
class MessageRefreshListener implements PullRefreshLayout.OnRefreshListener {
    private final MessageFragment fragment;

    MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refresh();
    }
}
