/*
 * Click handler for a house type row. At click time it reads the holder's layout position and
 * passes the matching adapter item to itemClickListener, if one is set.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

class HouseTypeRecyclerClickListener implements View.OnClickListener {
    final HouseTypeRecyclerAdapter.HouseTypeHolder holder;
    final HouseTypeRecyclerAdapter adapter;

    HouseTypeRecyclerClickListener(HouseTypeRecyclerAdapter.HouseTypeHolder holder, HouseTypeRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, adapter.items.get(this.holder.getLayoutPosition()));
        }
    }
}
