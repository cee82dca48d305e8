/*
 * Opens the house type detail screen for a tapped row of HouseLayoutFragment's list, starting it
 * from that fragment's context field.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.activity.HouseTypeDetailsTwoActivity;
import com.teltedor.ijiajia.model.HouseTypeInfo;

class HouseLayoutItemClickListener implements AdapterView.OnItemClickListener {
    final HouseLayoutFragment outer;

    HouseLayoutItemClickListener(HouseLayoutFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the adapter by position; a row whose item is not a
        // HouseTypeInfo does nothing.
        Object object = parent.getAdapter().getItem(position);
        if (object instanceof HouseTypeInfo) {
            HouseTypeInfo houseTypeInfo = (HouseTypeInfo) object;
            outer.context.startActivity(HouseTypeDetailsTwoActivity.createIntent(outer.context, houseTypeInfo.getId()));
        }
    }
}
