/*
 * Handles a tap on a picture grid item.
 */
package com.teltedor.ijiajia.activity;

import android.text.TextUtils;
import android.view.View;

import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.model.PictureItem;

class PictureItemClickListener implements BaseListAdapter.ItemClickListener<PictureItem> {

    final PictureActivity activity;

    PictureItemClickListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, PictureItem item) {
        // The empty state is shown only when the item has no URL and its id is zero or less. Any
        // other tap does nothing here.
        if (TextUtils.isEmpty(item.getUrl()) && item.getId() <= 0) {
            activity.showEmptyState();
        }
    }
}
