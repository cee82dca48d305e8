/*
 * Opens estate details for a tapped list item, reading the item from the view's adapter at the
 * tapped position.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.RoomLayout;

class NewsellItemClickListener  implements AdapterView.OnItemClickListener {

    final HomeFragment home;

    NewsellItemClickListener(HomeFragment pHome) {
        home = pHome;
    }

    @Override
    public void onItemClick(AdapterView<?> pAdapterView, View pView, int pPosition, long pId) {
        Object object = pAdapterView.getAdapter().getItem(pPosition);
        // Items that are not RoomLayout are skipped, so tapping them does nothing; for estates,
        // only the id and name pass to the details screen.
        if (object instanceof RoomLayout) {
            RoomLayout roomLayout = (RoomLayout) object;
            home.context.startActivity(PremiseDetailsTwoActivity.createIntent(home.context, roomLayout.getId(), roomLayout.getName()));
        }
    }

}
