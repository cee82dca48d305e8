/*
 * Takes the raw county response and stores it in CityPreferences under "all_counties". When the
 * code is "10000", it parses regions with JsonParser and appends them to the list the caller
 * passed in. The caller owns that list, and this listener only adds to it.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.County;
import com.teltedor.ijiajia.parser.CityPreferences;
import com.teltedor.ijiajia.parser.JsonParser;
import com.teltedor.ijiajia.parser.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the caller's list with counties from the city response.
 */
class IntelligentChoiceCountyResponseListener implements Response.Listener<String> {
    /**
     * Raw type that receives the County objects from parseRegions. It is the same instance the
     * activity handed in, so the activity sees the additions.
     */
    final ArrayList list;
    final IntelligentChoiceHouseActivity activity;

    IntelligentChoiceCountyResponseListener(IntelligentChoiceHouseActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onResponse(String response) {
        handleCountyResult(response);
    }

    public void handleCountyResult(String response) {
        // The full body is logged under the tag "city" before any other step.
        LogUtil.warn("city", response);
        CityPreferences preferences = CityPreferences.getInstance(activity.context);
        // The raw response is cached before it is parsed. The cache is written even when the code
        // is not success or the JSON is invalid.
        preferences.put("all_counties", response);
        JSONObject json;
        try {
            json = new JSONObject(response);
            // getString throws JSONException when "code" is absent, so control goes to the catch
            // and the list is unchanged.
            if (json.getString("code").equals("10000")) {
                ArrayList<County> counties = JsonParser.parseRegions(json);
                // Entries are appended and the list is never cleared, so a repeated response adds
                // duplicates.
                list.addAll(counties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
