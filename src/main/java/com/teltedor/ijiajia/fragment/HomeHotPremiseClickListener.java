/*
 * Item click listener for HomeFragment's hot premise grid. For a tapped RoomLayout it starts the
 * premise detail activity with the house id and name, through HomeFragment.context. That context
 * is set in createContentView, so clicks depend on that having run.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.RoomLayout;

class HomeHotPremiseClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment home;

    HomeHotPremiseClickListener(HomeFragment pHome) {
        home = pHome;
    }

    @Override
    public void onItemClick(AdapterView<?> pAdapterView, View pView, int pPosition, long pId) {
        // The item comes from the grid's adapter, so it reflects hotHouses as last set. Items that
        // are not a RoomLayout are ignored.
        Object object = pAdapterView.getAdapter().getItem(pPosition);
        if (object instanceof RoomLayout) {
            RoomLayout house = (RoomLayout) object;
            home.context.startActivity(PremiseDetailsTwoActivity.createIntent(home.context, house.getId(), house.getName()));
        }
    }
}
