/*
 * Opens the house type detail screen when an item in HouseTypeFavoriteFragment's list is tapped,
 * starting the activity from that fragment.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Intent;
import android.view.View;

import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.activity.HouseTypeDetailsTwoActivity;
import com.teltedor.ijiajia.model.HouseLayout;

class HouseTypeItemClickListener implements BaseListAdapter.ItemClickListener<HouseLayout> {
    final HouseTypeFavoriteFragment outer;

    HouseTypeItemClickListener(HouseTypeFavoriteFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(View view, HouseLayout item) {
        // The id goes through String.valueOf because createIntent takes it as a string.
        Intent intent = HouseTypeDetailsTwoActivity.createIntent(outer.getContext(), String.valueOf(item.getId()));
        outer.startActivity(intent);
    }
}
