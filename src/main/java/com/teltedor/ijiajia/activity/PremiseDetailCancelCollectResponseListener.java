/*
 * Parses the remove-favorite reply for the activity reached through PremiseDetailClickListener. On
 * code "10000" it unselects collectImg, sets premiseData disabled and shows the toast "取消成功". The
 * enabled flag on premiseData works as the favorite state that the add-favorite reply sets.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the remove-favorite reply for the premise detail page.
 */
class PremiseDetailCancelCollectResponseListener implements Response.Listener<String> {

    final PremiseDetailClickListener parent;

    PremiseDetailCancelCollectResponseListener(PremiseDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            String result = jobj.getString("code"); // 请求结果
            // Success clears both the icon and the flag so the next tap adds again; other codes
            // show msg and keep the state.
            if (result.equals("10000")) {
                parent.activity.collectImg.setSelected(false);
                parent.activity.premiseData.setEnabled(false);
                Toast.makeText(parent.activity.context, "取消成功", Toast.LENGTH_SHORT).show();
            } else {
                // A reply without "msg" throws here, so the user sees no message.
                String msg = jobj.getString("msg");
                Toast.makeText(parent.activity.context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Invalid JSON is only logged, and the icon and the flag keep their values.
            e.printStackTrace();
        }
    }
}
