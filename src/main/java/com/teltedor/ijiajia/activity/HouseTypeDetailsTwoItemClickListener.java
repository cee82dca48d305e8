/*
 * Item click listener for HouseTypeDetailsTwoActivity; onItemClick has an empty body, so any list
 * it is attached to ignores item taps.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;
import android.widget.AdapterView;

class HouseTypeDetailsTwoItemClickListener implements AdapterView.OnItemClickListener {

    final HouseTypeDetailsTwoActivity activity;

    HouseTypeDetailsTwoItemClickListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
