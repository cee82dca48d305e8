/*
 * Receives the city list text from a Volley request and writes it unchanged into the city
 * preferences under "all_counties", logging it at warn level first.
 */
package com.teltedor.ijiajia.parser;

import android.content.Context;

import com.android.volley.Response;

/**
 * Each response overwrites the value stored under "all_counties".
 */
final class CityListResponseListener implements Response.Listener<String> {
    final Context context;

    CityListResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        saveCities(response);
    }

    public void saveCities(String citiesJsonString) {
        LogUtil.warn("city one", citiesJsonString);
        CityPreferences.getInstance(context).put("all_counties", citiesJsonString);
    }
}
