package com.teltedor.ijiajia.adapter;

import android.view.View;

/**
 * Forwards the clicked logout view to viewClickListener. Does nothing when none is set.
 */
class LogoutClickListener implements View.OnClickListener {
    final MineAdapter.LogoutHolder holder;
    final MineAdapter adapter;

    LogoutClickListener(MineAdapter.LogoutHolder holder, MineAdapter adapter) {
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
