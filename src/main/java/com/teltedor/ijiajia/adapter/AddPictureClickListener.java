/*
 * Forwards a tap on the feedback adapter's add picture row to the adapter's picture listener; if
 * no listener is set, the tap does nothing.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

class AddPictureClickListener implements View.OnClickListener {
    final FeedbackPictureAdapter.AddPictureViewHolder holder;
    final FeedbackPictureAdapter adapter;
    final View view;

    AddPictureClickListener(FeedbackPictureAdapter.AddPictureViewHolder holder, FeedbackPictureAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Passes the row view stored at construction, not the clicked v. The holder sets this
            // listener on that same view, so both refer to the add row.
            adapter.listener.onPictureClick(view);
        }
    }
}
