package com.teltedor.ijiajia.adapter;

import android.view.View;

/**
 * Passes the message at holder.getLayoutPosition() to itemClickListener. The index must be valid in adapter.items.
 * Does nothing without a listener.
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
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, adapter.items.get(holder.getLayoutPosition()));
        }
    }
}
