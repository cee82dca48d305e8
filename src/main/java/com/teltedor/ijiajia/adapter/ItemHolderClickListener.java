package com.teltedor.ijiajia.adapter;

import android.view.View;

/**
 * Looks up the row at click time through holder.getLayoutPosition(). That index must be valid in adapter.items.
 * Does nothing when no listener is set.
 */
class ItemHolderClickListener implements View.OnClickListener {
    final MineAdapter.ItemHolder holder;
    final MineAdapter adapter;

    ItemHolderClickListener(MineAdapter.ItemHolder holder, MineAdapter adapter) {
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
