/*
 * Handles a tap on a hot city. When the activity has fromOrder set, the chosen City goes back to
 * the caller as the "city" extra with RESULT_OK; otherwise its name and id are saved in
 * CityPreferences, the city list for that id is requested and MainActivity is started. The
 * activity finishes on both paths.
 */
package com.teltedor.ijiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.parser.CityPreferences;
import com.teltedor.ijiajia.parser.NetworkUtil;

class SelectCityHotItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCityActivity activity;

    SelectCityHotItemClickListener(SelectCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        City city = (City) activity.hotCityAdapter.getItem(position);
        if (activity.fromOrder) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent(activity.context, MainActivity.class);
            CityPreferences.getInstance(activity.context).saveCityName(city.getName());
            CityPreferences.getInstance(activity.context).saveCityId(city.getId());
            NetworkUtil.requestCityList(activity.context, city.getId() + "");
            activity.startActivity(intent);
        }
        // Finishing after setResult delivers the result to the caller; on the other path it
        // removes the picker once MainActivity is started.
        activity.finish();
    }

}
