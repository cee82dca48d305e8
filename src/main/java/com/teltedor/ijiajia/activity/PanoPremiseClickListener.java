/*
 * Opens the premise detail screen for a tapped pano item.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.view.View;

import com.teltedor.ijiajia.adapter.PanoAdapter;
import com.teltedor.ijiajia.model.PanoItem;

class PanoPremiseClickListener implements PanoAdapter.PanoItemClickListener {

    final PanoActivity activity;

    PanoPremiseClickListener(PanoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, PanoItem item) {
        // The numeric id is passed as a string, and the item title is passed along with it.
        Intent intent = PremiseDetailsTwoActivity.createIntent(activity, String.valueOf(item.getId()), item.getTitle());
        activity.startActivity(intent);
    }
}
