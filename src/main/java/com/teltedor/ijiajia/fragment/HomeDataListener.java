/*
 * Parses the home-data reply and, when its code string is "10000", replaces the fragment's VR
 * tours, hot estates and newest estates before redrawing. Any other code shows the reply's message
 * as a toast. Every path, including a JSONException from a missing key, ends in updateViews.
 */
package com.teltedor.ijiajia.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.parser.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

 class HomeDataListener implements Response.Listener<String> {


    final HomeFragment home;

    HomeDataListener(HomeFragment pHome) {
        home = pHome;
    }

    @Override
    public void onResponse(String pResponse) {
        parseResponse(pResponse);
    }

    public void parseResponse(String pResponse) {
        try {
            JSONObject json = new JSONObject(pResponse);
            String code = json.getString("code");
            if (code.equals("10000")) {
                JSONObject data = json.getJSONObject("data");
                // 楼盘选房
                home.vrs = JsonParser.parseVrTours(data.getJSONArray("vrs"));
                home.hotHouses = JsonParser.parseEstates(data.getJSONArray("hot_houses"));
                home.newestHouses = JsonParser.parseEstates(data.getJSONArray("newest_houses"));
                home.updateViews();

            } else {
                Toast.makeText(home.context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                home.updateViews();
            }
        } catch (JSONException pE) {
            pE.printStackTrace();
            home.updateViews();
        }
    }
}
