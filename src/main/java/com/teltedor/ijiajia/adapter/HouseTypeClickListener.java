package com.teltedor.ijiajia.adapter;

import android.view.View;

/**
 * Passes the house layout at holder.getLayoutPosition() to itemClickListener. The index must be valid in
 * adapter.items. Does nothing without a listener.
 */
class HouseTypeClickListener implements View.OnClickListener {
    final HouseTypeAdapter.HouseTypeHolder holder;
    final HouseTypeAdapter adapter;

    HouseTypeClickListener(HouseTypeAdapter.HouseTypeHolder holder, HouseTypeAdapter adapter) {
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
