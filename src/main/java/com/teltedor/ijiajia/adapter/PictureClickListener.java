/*
 * Handles a tap on a picture-grid image. It first passes the item to the inherited item click
 * listener while five or fewer URLs are selected. Off position 0 it then toggles the URL in the
 * selected list, reports the new size and rebinds the row.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

import com.teltedor.ijiajia.model.PictureItem;

import java.util.ArrayList;

class PictureClickListener implements View.OnClickListener {

    private final PictureAdapter.PictureViewHolder holder;
    private final PictureAdapter adapter;
    private final View view;

    PictureClickListener(PictureAdapter.PictureViewHolder holder, PictureAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selected == null) {
            adapter.selected = new ArrayList<>();
        }
        PictureItem item = adapter.items.get(holder.getLayoutPosition());
        if (adapter.itemClickListener != null && adapter.selected.size() <= 5) {
            adapter.itemClickListener.onItemClick(view, item);
        }
        if (holder.getLayoutPosition() != 0) {
            if (adapter.selected.contains(item.getUrl())) {
                adapter.selected.remove(item.getUrl());
            } else if (adapter.selected.size() <= 5){
                adapter.selected.add(item.getUrl());
            }
            if (adapter.listener != null) {
                adapter.listener.onItemClick(view, adapter.selected.size());
            }
            adapter.notifyItemChanged(holder.getLayoutPosition());
        }
    }
}
