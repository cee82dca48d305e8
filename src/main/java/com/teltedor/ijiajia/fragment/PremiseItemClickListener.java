/*
 * Opens the premise detail screen for a tapped house in HousesFragment's list. The intent gets the
 * house id as a string and its name, and the activity starts from that fragment.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;

import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.House;

class PremiseItemClickListener implements BaseListAdapter.ItemClickListener<House> {
    final HousesFragment outer;

    PremiseItemClickListener(HousesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(final View view, final House item) {
        outer.startActivity(PremiseDetailsTwoActivity.createIntent(outer.getContext(), String.valueOf(item.getId()), item.getName()));
    }
}
