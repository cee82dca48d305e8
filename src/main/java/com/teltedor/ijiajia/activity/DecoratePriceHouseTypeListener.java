/*
 * Puts the tapped house type into the text view and closes the dropdown.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;
import android.widget.AdapterView;

class DecoratePriceHouseTypeListener implements AdapterView.OnItemClickListener {
    final DecoratePriceActivity activity;

    DecoratePriceHouseTypeListener(DecoratePriceActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Items that are not strings are ignored, and the dropdown stays open.
        if (item instanceof String) {
            activity.houseTypeText.setText((String) item);
            activity.houseTypePopup.dismiss();
        }
    }
}
