/*
 * Switches SelectCityActivity between its hot-city grid and its tip view by the adapter's item
 * count, so only one of the two is visible.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.adapter.CountAwareBaseAdapter;

class SelectCityCountListener implements CountAwareBaseAdapter.CountChangeListener {

	final SelectCityActivity activity;

    SelectCityCountListener(SelectCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        // With count 0 the grid is GONE and the tip shown; any positive count, such as 1, shows
        // the grid and hides the tip.
        if (count > 0) {
            activity.hotGridView.setVisibility(View.VISIBLE);
            activity.hotTipView.setVisibility(View.GONE);
        } else {
            activity.hotGridView.setVisibility(View.GONE);
            activity.hotTipView.setVisibility(View.VISIBLE);
        }
    }
}
