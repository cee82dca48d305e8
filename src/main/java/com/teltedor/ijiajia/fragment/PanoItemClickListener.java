/*
 * Opens the panorama detail for a tapped VR tour. The position is used as an index into the
 * fragment's vrs list, so the scroll view's items must keep the same order as vrs.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;

import com.teltedor.ijiajia.activity.PanoDetailActivity;
import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.view.MyHorizontalScrollView;

class PanoItemClickListener implements MyHorizontalScrollView.OnItemClickListener {

    final HomeFragment home;

    PanoItemClickListener(HomeFragment pHome) {
        home = pHome;
    }

    @Override
    public void onItemClick(View pView, int pPosition) {
        HouseLayoutInfo tour = home.vrs.get(pPosition);
        PanoDetailActivity.start(home.getContext(), tour.getName(), tour.getLink());
    }
}
