/*
 * Click handler for a PanoAdapter row's content area: looks up the PanoItem at the holder's
 * current layout position and hands it to the adapter's inherited item click listener, if one is
 * set.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

class PanoContentClickListener implements View.OnClickListener {

    private final PanoAdapter.PanoViewHolder holder;
    private final PanoAdapter adapter;

    PanoContentClickListener(PanoAdapter.PanoViewHolder holder, PanoAdapter adapter) {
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
