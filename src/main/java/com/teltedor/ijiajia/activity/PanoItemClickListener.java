/*
 * Opens the pano detail page for a tapped list item.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.model.PanoItem;

class PanoItemClickListener implements BaseListAdapter.ItemClickListener<PanoItem> {

    final PanoActivity activity;

    PanoItemClickListener(PanoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, PanoItem item) {
        // The page gets only the item's title and URL.
        PanoDetailActivity.start(activity, item.getTitle(), item.getUrl());
    }
}
