/*
 * Reads the remove-favorite reply for HouseTypeDetailsTwoActivity, which it holds directly. The
 * body is parsed as JSON and its string code chooses the branch: success updates collectImage and
 * houseDetail together and toasts, and the other codes only toast. Bodies that fail to parse, and
 * replies missing code or msg, are only logged, leaving the screen as it was.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the remove-favorite reply for the second detail screen.
 */
class HouseTypeDetailsTwoCancelCollectResponseListener implements Response.Listener<String> {

    final HouseTypeDetailsTwoActivity activity;

    HouseTypeDetailsTwoCancelCollectResponseListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleCancelResult(response);
    }

    public void handleCancelResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            final String code = object.getString("code");
            // Only code "10000" clears houseDetail's collected flag and deselects the icon. Other
            // codes leave it unchanged.
            if (code.equals("10000")) {
                activity.collectImage.setSelected(false);
                activity.houseDetail.setCollected(false);
                Toast.makeText(activity.context, "取消成功", Toast.LENGTH_SHORT).show();
            } else if (code.equals("10006")) {
                Toast.makeText(activity.context, "已收藏", Toast.LENGTH_SHORT).show();
            } else {
                // Any code other than the two above shows the server's own msg text.
                Toast.makeText(activity.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
