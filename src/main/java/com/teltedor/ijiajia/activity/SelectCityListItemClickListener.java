/*
 * Handles a tap on a row of the full city list the same way as a hot-city tap: with fromOrder the
 * City is returned as the "city" extra with RESULT_OK, otherwise it is saved to CityPreferences,
 * its city list is requested and MainActivity opens; the activity then finishes.
 */
package com.teltedor.ijiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.parser.CityPreferences;
import com.teltedor.ijiajia.parser.NetworkUtil;

class SelectCityListItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCityActivity activity;

    SelectCityListItemClickListener(SelectCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, final int position, long id) {
        // the list's first row is a header, so item positions are shifted by one
        City city = (City) activity.cityAdapter.getItem(position - 1);
        if (activity.fromOrder) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            // MainActivity is started only after the city's name and id are saved and the city
            // list request has been made.
            Intent intent = new Intent(activity.context, MainActivity.class);
            CityPreferences.getInstance(activity.context).saveCityName(city.getName());
            CityPreferences.getInstance(activity.context).saveCityId(city.getId());
            NetworkUtil.requestCityList(activity.context, city.getId() + "");
            activity.startActivity(intent);
        }
        // Called on both paths, so the city list screen does not stay behind the returned result
        // or MainActivity.
        activity.finish();
    }
}
