/*
 * Reads the add-favorite reply for the detail screen, reached through parent.activity. The code
 * string picks one of four outcomes. Success updates collectImage and houseType together and
 * toasts; 10006 and any unknown code only toast; 62001 toasts and opens LoginActivity. JSON that
 * fails to parse, or that lacks code or msg, is only logged.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the add-favorite reply for the detail screen.
 */
class HouseTypeDetailsCollectResponseListener implements Response.Listener<String> {

    final HouseTypeDetailsClickListener parent;

    HouseTypeDetailsCollectResponseListener(HouseTypeDetailsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        handleCollectResult(response);
    }

    public void handleCollectResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            final String code = object.getString("code");
            // Only code "10000" marks the item as collected and selects the icon. Every other code
            // leaves the local state unchanged.
            if (code.equals("10000")) {
                parent.activity.collectImage.setSelected(true);
                parent.activity.houseType.setCollected(true);
                Toast.makeText(parent.activity.context, "收藏成功", Toast.LENGTH_SHORT).show();
            } else if (code.equals("10006")) {
                Toast.makeText(parent.activity.context, "已收藏", Toast.LENGTH_SHORT).show();
            } else if (code.equals("62001")) {
                Toast.makeText(parent.activity.context, "用户未登录", Toast.LENGTH_SHORT).show();
                // The login screen is started from the detail activity, which stays underneath it.
                // Nothing here retries the favorite afterwards.
                Intent intent = new Intent(parent.activity.context, LoginActivity.class);
                parent.activity.startActivity(intent);

            } else {
                // The fallback shows the server's msg. If msg is absent this throws, and nothing
                // is shown.
                Toast.makeText(parent.activity.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
