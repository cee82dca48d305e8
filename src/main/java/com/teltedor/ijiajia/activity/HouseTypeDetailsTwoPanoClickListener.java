/*
 * Maps a tap on a layout thumbnail in the horizontal scroll view to the matching entry in
 * activity.pictures, then launches PanoDetailActivity with that entry's id and panorama URL.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.view.MyHorizontalScrollView;

/**
 * Opens the panorama for the tapped layout.
 */
class HouseTypeDetailsTwoPanoClickListener implements MyHorizontalScrollView.OnItemClickListener {

    final HouseTypeDetailsTwoActivity activity;

    HouseTypeDetailsTwoPanoClickListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes activity.pictures, so the scroll view's items must use the same order
        // as that list.
        HouseLayoutInfo info = activity.pictures.get(position);
        // activity.context is the launching context for the panorama screen.
        PanoDetailActivity.start(activity.context, info.getId(), info.getPanoUrl());
    }
}
