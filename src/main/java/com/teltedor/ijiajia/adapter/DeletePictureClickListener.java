package com.teltedor.ijiajia.adapter;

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
        // Removes by value, so with duplicate URLs the first equal entry goes, not always the
        // tapped one.
        String url = adapter.items.get(holder.getAdapterPosition());
        // The list is redrawn only if something was actually removed.
        if (adapter.items.remove(url)) {
            adapter.notifyDataSetChanged();
        }
    }
}
