/*
 * Opens MessageDetailActivity for the tapped message, using the owning fragment's context. The
 * fragment attaches it to each adapter it creates.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;

import com.teltedor.ijiajia.activity.MessageDetailActivity;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.model.Message;

/**
 * 消息项点击
 */
class MessageItemClickListener implements BaseListAdapter.ItemClickListener<Message> {
    private final MessageFragment fragment;

    MessageItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Message message) {
        MessageDetailActivity.start(fragment.getContext(), message);
    }
}
