/*
 * Click handler for the header's follow area. It passes the clicked view to the adapter's
 * viewClickListener, read at click time, and does nothing when none is set.
 */
package com.teltedor.ijiajia.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final MineAdapter.HeaderHolder holder;
    final MineAdapter adapter;

    FollowClickListener(MineAdapter.HeaderHolder holder, MineAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.viewClickListener != null) {
            adapter.viewClickListener.onViewClick(v);
        }
    }
}
