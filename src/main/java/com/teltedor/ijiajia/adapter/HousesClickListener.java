/*
 * Click handler bound to one HousesHolder. The position is read when the click happens, not when
 * the listener is built, so a holder reused for another row reports that row's item.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

/**
 * Passes the item at holder.getLayoutPosition() to itemClickListener. That index must be valid in adapter.items,
 * or get throws. Does nothing when no listener is set.
 */
class HousesClickListener implements View.OnClickListener {
    final HousesRecyclerAdapter.HousesHolder holder;
    final HousesRecyclerAdapter adapter;

    HousesClickListener(HousesRecyclerAdapter.HousesHolder holder, HousesRecyclerAdapter adapter) {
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
