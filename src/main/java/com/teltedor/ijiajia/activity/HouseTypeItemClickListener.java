/*
 * Opens HouseTypeDetailsActivity for the tapped item of the horizontal strip on the premise detail
 * screen, passing the house layout at the same position.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.view.MyHorizontalScrollView;

class HouseTypeItemClickListener implements MyHorizontalScrollView.OnItemClickListener {

    final PremiseDeatilsActivity activity;

    HouseTypeItemClickListener(PremiseDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes premiseData.getFloors(), so the strip must show its items in that
        // list's order, which is the order of the houselayout array in the detail response.
        activity.startActivity(HouseTypeDetailsActivity.createIntent(activity.context, activity.premiseData.getFloors().get(position)));
    }
}
