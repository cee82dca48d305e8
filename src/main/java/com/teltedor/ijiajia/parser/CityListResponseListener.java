package com.teltedor.ijiajia.parser;

import android.content.Context;

import com.android.volley.Response;

/**
 * Casts the response to String, so it must be paired with a string request. Each response
 * overwrites the value stored under "all_counties".
 */
final class CityListResponseListener implements Response.Listener {
    final Context context;

    CityListResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        saveCities((String) response);
    }

    public void saveCities(String citiesJsonString) {
        LogUtil.warn("city one", citiesJsonString);
        CityPreferences.getInstance(context).put("all_counties", citiesJsonString);
    }
}
