/*
 * Reports a tap on a button info row to the adapter's item click listener. It passes the tapped
 * view and the item at the row's current position.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

class ButtonInfoClickListener implements View.OnClickListener {
    final ButtonInfoAdapter.ButtonInfoViewHolder holder;
    final ButtonInfoAdapter adapter;

    ButtonInfoClickListener(ButtonInfoAdapter.ButtonInfoViewHolder holder, ButtonInfoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // getAdapterPosition is read at tap time, so a recycled or moved row reports the item
            // it now shows, not the one it was created for.
            adapter.itemClickListener.onItemClick(v, adapter.items.get(holder.getAdapterPosition()));
        }
    }
}
