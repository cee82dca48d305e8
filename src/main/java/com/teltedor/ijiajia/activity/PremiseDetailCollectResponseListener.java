/*
 * Parses the add-favorite reply. Code "10000" selects collectImg, sets premiseData enabled and
 * shows the toast "收藏成功". Code "10006" only shows "已收藏" and leaves the icon and the flag as they
 * are. Any other code shows the server's msg.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the add-favorite reply; only success updates the icon and premiseData.
 */
class PremiseDetailCollectResponseListener implements Response.Listener<String> {

    final PremiseDetailClickListener parent;

    PremiseDetailCollectResponseListener(PremiseDetailClickListener parent) {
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
            if (result.equals("10000")) {
                parent.activity.collectImg.setSelected(true);
                parent.activity.premiseData.setEnabled(true);
                Toast.makeText(parent.activity.context, "收藏成功", Toast.LENGTH_SHORT).show();
            } else if (result.equals("10006")) {
                Toast.makeText(parent.activity.context, "已收藏", Toast.LENGTH_SHORT).show();
            } else {
                String msg = jobj.getString("msg");
                Toast.makeText(parent.activity.context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing code or msg, ends here with only a log entry.
            e.printStackTrace();
        }
    }
}
