/*
 * Handles taps on HousePremiseListFragment's list. A tapped RoomLayout opens
 * PremiseDetailsTwoActivity with the layout's title and area, started from the fragment's context.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.RoomLayout;

class PremiseListItemClickListener implements AdapterView.OnItemClickListener {
    final HousePremiseListFragment fragment;

    PremiseListItemClickListener(HousePremiseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reading through the adapter gives the row's own item even when header views shift
        // positions; items that are not a RoomLayout, null included, start nothing.
        Object object = adapterView.getAdapter().getItem(position);

        if (object instanceof RoomLayout) {
            RoomLayout room = (RoomLayout) object;
            Intent intent = PremiseDetailsTwoActivity
                    .createIntent(fragment.context
                            , room.getTitle(), room.getArea());
            fragment.context.startActivity(intent);
        }
    }
}
