/*
 * Click handler for a PanoAdapter row's detail view: finds the PanoItem at the holder's current
 * layout position and passes it to the adapter's own PanoItemClickListener when one is set.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

class PanoDetailClickListener implements View.OnClickListener {
    private final PanoAdapter.PanoViewHolder holder;
    private final PanoAdapter adapter;

    PanoDetailClickListener(PanoAdapter.PanoViewHolder holder, PanoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, adapter.items.get(holder.getLayoutPosition()));
        }
    }
}
