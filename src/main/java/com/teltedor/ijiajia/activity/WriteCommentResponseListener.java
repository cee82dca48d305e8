/*
 * Parses the reply to a posted comment. Code 10000 returns RESULT_OK with the floor from data and
 * closes the screen. Other codes and unparsable replies re-enable the send button so the user can
 * try again.
 */
package com.teltedor.ijiajia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WriteCommentResponseListener implements Response.Listener<String> {
    final WriteCommentActivity activity;

    WriteCommentResponseListener(WriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // optString does not throw when code is missing, so such a reply goes to the else
            // branch and shows the msg text.
            if (object.optString("code").equals("10000")) {
                Toast.makeText(activity.context, "评价成功", Toast.LENGTH_SHORT).show();
                JSONObject data = object.optJSONObject("data");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // optInt gives 0 when floor is absent or not numeric, so in that case the caller
                // receives floor 0.
                bundle.putInt("floor", data.optInt("floor"));
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.sendButton.setClickable(true);
                activity.finish();
            } else {
                activity.sendButton.setClickable(true);
                Toast.makeText(activity.context, object.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.sendButton.setClickable(true);
        }
    }
}
