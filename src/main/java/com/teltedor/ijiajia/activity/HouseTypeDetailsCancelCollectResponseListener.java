/*
 * Reads the remove-favorite reply for the detail screen, reached through parent.activity. The body
 * is parsed as JSON and branches on its string code, and only success touches collectImage and
 * houseType. A body that fails to parse, or a reply with no code or msg, is only logged.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the remove-favorite reply for the detail screen.
 */
class HouseTypeDetailsCancelCollectResponseListener implements Response.Listener<String> {

    final HouseTypeDetailsClickListener parent;

    HouseTypeDetailsCancelCollectResponseListener(HouseTypeDetailsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        handleCancelResult(response);
    }

    public void handleCancelResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            final String code = object.getString("code");
            // Only code "10000" clears the collected flag and deselects the icon. Other codes only
            // show a toast.
            if (code.equals("10000")) {
                // The icon and the model are changed together, so they agree after a successful
                // removal.
                parent.activity.collectImage.setSelected(false);
                parent.activity.houseType.setCollected(false);
                Toast.makeText(parent.activity.context, "取消成功", Toast.LENGTH_SHORT).show();
            } else if (code.equals("10006")) {
                Toast.makeText(parent.activity.context, "已收藏", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(parent.activity.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
