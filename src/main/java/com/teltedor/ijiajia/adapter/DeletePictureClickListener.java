/*
 * Handles a tap on a picture row's delete icon. It finds the row's current position, drops that
 * URL from the feedback adapter's list and redraws the list.
 */
package com.teltedor.ijiajia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DeletePictureClickListener implements View.OnClickListener {
    final FeedbackPictureAdapter.PictureViewHolder holder;
    final FeedbackPictureAdapter adapter;

    DeletePictureClickListener(FeedbackPictureAdapter.PictureViewHolder holder, FeedbackPictureAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Until the list is laid out again after a removal the row has no position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String url = adapter.items.get(position);
        // remove(Object) drops the first element equal to url, so with duplicate URLs the earliest
        // copy goes. It returns false only when nothing matched, and then no redraw happens.
        if (adapter.items.remove(url)) {
            adapter.notifyDataSetChanged();
        }
    }
}
