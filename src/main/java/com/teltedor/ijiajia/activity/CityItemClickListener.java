/*
 * Handles a tap on the city list. It returns the chosen city as the activity result or, for the
 * location row in an unresolved state, shows a status message and restarts locating.
 */
package com.teltedor.ijiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        City city = (City) activity.cityAdapter.getItem(position);
        // Row 0 with a negative status is not a choice: -1 shows the locating message, -2 the
        // not-open message, and any negative status restarts the presenter. Every other row,
        // including row 0 with status 0 or above, finishes with RESULT_OK.
        if (position == 0 && city.getStatus() < 0) {
            if (city.getStatus() == -1) {
                activity.showMessage("正在定位");
            } else if (city.getStatus() == -2) {
                activity.showMessage("未开放此城市，敬请期待");
            }
            activity.cityPresenter.start();
        } else {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
