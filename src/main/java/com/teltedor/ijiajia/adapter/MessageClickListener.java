package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Passes the message at holder.getLayoutPosition() to itemClickListener. The index must be valid in adapter.items.
 * Does nothing without a listener, or for a row that has no position (one being taken off).
 */
class MessageClickListener implements View.OnClickListener {
    final MessageAdapter.MessageHolder holder;
    final MessageAdapter adapter;

    MessageClickListener(MessageAdapter.MessageHolder holder, MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getLayoutPosition();
        if (adapter.itemClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.itemClickListener.onItemClick(v, adapter.items.get(position));
        }
    }
}
