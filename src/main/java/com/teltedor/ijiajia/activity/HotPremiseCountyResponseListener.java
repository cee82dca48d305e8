/*
 * Receives the county list for HotPremiseActivity. The raw body is saved in CityPreferences under
 * "all_counties" and then parsed. On code "10000", JsonParser.parseRegions turns it into County
 * objects, which are added to the list the activity passed in. The activity holds that same list,
 * so it sees the additions without any further call.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.County;
import com.teltedor.ijiajia.parser.CityPreferences;
import com.teltedor.ijiajia.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class HotPremiseCountyResponseListener implements Response.Listener<String> {

    final HotPremiseActivity owner;
    /**
     * Raw ArrayList shared with the activity; the parsed County objects are added to it.
     */
    final ArrayList counties;

    HotPremiseCountyResponseListener(HotPremiseActivity owner, ArrayList counties) {
        this.owner = owner;
        this.counties = counties;
    }

    @Override
    public void onResponse(String response) {
        onCountiesResponse(response);
    }

    /**
     * Caches the raw response before parsing, so it is stored even when the code is not "10000" or
     * the JSON is invalid.
     */
    public void onCountiesResponse(String response) {
        CityPreferences.getInstance(owner.context).put("all_counties", response);
        try {
            JSONObject object = new JSONObject(response);
            String code = object.getString("code");
            if (code.equals("10000")) {
                // Any other code leaves the list untouched.
                ArrayList<County> countiesList = JsonParser.parseRegions(object);
                // Appends to the list shared with the activity without clearing it, so each
                // successful response adds its counties again.
                counties.addAll(countiesList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
