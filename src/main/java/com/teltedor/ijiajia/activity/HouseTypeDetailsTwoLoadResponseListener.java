/*
 * Parses the house detail JSON from the network request and sets the activity's view state from
 * it: the content view when parsing succeeds, the no-data view on any failure. The parsed object
 * is stored in activity.houseDetail, where later UI code reads it. The first successful load fills
 * the rating bar and the five score texts, then calls bindData. After commentAdapter exists, a
 * later success only swaps the comment list.
 */
package com.teltedor.ijiajia.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.teltedor.ijiajia.parser.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the detail response for the second house screen. It is used for both the first load and
 * later reloads.
 */
class HouseTypeDetailsTwoLoadResponseListener implements Response.Listener<String> {

    /**
     * Every field this listener reads or writes, and every view change it makes, goes through this
     * activity.
     */
    final HouseTypeDetailsTwoActivity activity;

    HouseTypeDetailsTwoLoadResponseListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Delegates to handleDetailResult, which is public and does all the parsing and view
        // changes.
        handleDetailResult(response);
    }

    public void handleDetailResult(String response) {
        try {
            JSONObject object = new JSONObject(response);

            // Any code other than "10000" shows the no-data view without the server's message.
            if (object.optString("code").equals("10000")) {
                JSONObject data = object.optJSONObject("data");
                // houseDetail is overwritten before the null check, so a failed parse leaves null
                // on the activity rather than the earlier result.
                activity.houseDetail = JsonParser.parseHouseSaleInfo(data);
                // The parser can return null, which is treated the same as a failed response.
                if (activity.houseDetail != null) {
                    activity.showContent();
                    // When the comment adapter already exists, this is a reload. Only the comments
                    // are refreshed, and the scores and bindData are skipped.
                    if (activity.commentAdapter != null) {
                        activity.commentAdapter.setEvaluates(activity.houseDetail.getComments());
                    } else {
                        String rating = activity.houseDetail.getRating();
                        // An empty rating becomes "0", because Float.parseFloat throws on an empty
                        // string.
                        if (TextUtils.isEmpty(rating)) {
                            rating = "0";
                        }
                        // For example, a rating of "4.5" sets four and a half stars, and an empty
                        // rating gives zero stars.
                        activity.ratingBar.setRating(Float.parseFloat(rating));
                        activity.priceScoreText.setText(activity.houseDetail.getPriceScore());
                        activity.districtScoreText.setText(activity.houseDetail.getDistrictScore());
                        activity.matingScoreText.setText(activity.houseDetail.getMatingScore());
                        activity.trafficScoreText.setText(activity.houseDetail.getTrafficScore());
                        activity.environScoreText.setText(activity.houseDetail.getEnvironScore());
                        // bindData runs last, after the rating and all five score texts are set.
                        activity.bindData();
                    }
                } else {
                    activity.showNoData();
                }
            } else {
                activity.showNoData();
            }
        } catch (JSONException e) {
            // A body that is not JSON gets the same no-data view as a non-success code.
            e.printStackTrace();
            activity.showNoData();
        }
    }
}
