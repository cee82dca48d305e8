package com.teltedor.ijiajia.fragment;

import android.view.View;

import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.RoomLayout;

class NewestHouseClickListener  implements View.OnClickListener {

    final HomeFragment home;
    /**
     * Holds the first newest item as bound, which the grid below leaves out.
     */
    final RoomLayout house;

    NewestHouseClickListener(HomeFragment pHome, RoomLayout pHouse) {
        home = pHome;
        house = pHouse;
    }

    @Override
    public void onClick(View view) {
        home.context.startActivity(PremiseDetailsTwoActivity.createIntent(home.context, house.getId(), house.getName()));
    }

}
