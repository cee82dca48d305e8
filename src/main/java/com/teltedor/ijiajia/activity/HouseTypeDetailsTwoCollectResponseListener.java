/*
 * Reads the add-favorite reply for HouseTypeDetailsTwoActivity. The string code picks the outcome.
 * 10000 marks houseDetail collected, selects collectImage and toasts; 10006 only toasts; 62001
 * toasts and starts LoginActivity; anything else toasts the server's msg. JSON errors, including a
 * missing code or msg, are only logged.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the add-favorite reply for the second detail screen.
 */
class HouseTypeDetailsTwoCollectResponseListener implements Response.Listener<String> {

    final HouseTypeDetailsTwoActivity activity;

    HouseTypeDetailsTwoCollectResponseListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleCollectResult(response);
    }

    public void handleCollectResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            final String code = object.getString("code");
            // Only code "10000" sets the collected flag and selects the icon.
            if (code.equals("10000")) {
                activity.collectImage.setSelected(true);
                activity.houseDetail.setCollected(true);
                Toast.makeText(activity.context, "收藏成功", Toast.LENGTH_SHORT).show();
            } else if (code.equals("10006")) {
                Toast.makeText(activity.context, "已收藏", Toast.LENGTH_SHORT).show();
            } else if (code.equals("62001")) {
                Toast.makeText(activity.context, "用户未登录", Toast.LENGTH_SHORT).show();
                // The intent is built on the activity's context and started from the activity, so
                // this screen stays underneath. Nothing here retries the favorite.
                Intent intent = new Intent(activity.context, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
