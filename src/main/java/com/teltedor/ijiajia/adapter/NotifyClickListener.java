/*
 * Click handler for a NotifyAdapter row: reads the holder's current layout position, fetches that
 * Notice from the adapter's items and passes it to the adapter's item click listener when one is
 * set.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

class NotifyClickListener implements View.OnClickListener {
    private final NotifyAdapter.NotifyViewHolder holder;
    private final NotifyAdapter adapter;

    NotifyClickListener(NotifyAdapter.NotifyViewHolder holder, NotifyAdapter adapter) {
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
