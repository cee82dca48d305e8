/*
 * Parses the house type detail response and fills HouseTypeDetailsActivity. The JSON string is
 * checked for its code; on success the content view is shown, a HouseTypeInfo is built from the
 * data object into activity.houseType, and bindData draws it. Any other code, or any parse
 * failure, ends in the no-data view. onResponse only passes the string on to handleResponse.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.HouseTypeInfo;

import org.json.JSONException;
import org.json.JSONObject;

class HouseTypeDetailsResponseListener implements Response.Listener<String> {

    final HouseTypeDetailsActivity activity;

    HouseTypeDetailsResponseListener(HouseTypeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.getString("code");
            // Only code "10000" counts as success. Any other code shows the server's msg text and
            // the no-data view.
            if (code.equals("10000")) {
                activity.showContent();
                // getString and getBoolean throw JSONException when a key is missing, so any
                // absent field here lands in the catch and the no-data view, even though
                // showContent has already run.
                JSONObject data = object.getJSONObject("data");
                String type         =  data.getString("house_type");
                String previewUrl   =  data.getString("preview_url");
                String area         =  data.getString("area");
                String layoutId     =  data.getString("houselayout_id");
                String name         =  data.getString("name");
                // low_price is the one optional field: optString returns a default instead of
                // throwing when it is absent.
                String lowPrice     =  data.optString("low_price");
                boolean collected   =  data.getBoolean("is_collect");
                // activity.houseType is replaced only on success, so a failed reload leaves the
                // previous object in place.
                activity.houseType = new HouseTypeInfo(layoutId, name);
                activity.houseType.setType(type);
                activity.houseType.setPreviewUrl(previewUrl);
                activity.houseType.setArea(area);
                activity.houseType.setLowPrice(lowPrice);
                activity.houseType.setCollected(collected);
                activity.bindData();
            } else {
                // getString("msg") throws if msg is absent, and the catch below then shows the
                // no-data view as well.
                Toast.makeText(activity.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                activity.showNoData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showNoData();
        }
    }
}
