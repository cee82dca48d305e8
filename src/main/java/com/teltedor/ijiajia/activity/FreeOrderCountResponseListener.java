/*
 * Handles the free-order count reply. It parses the body as JSON; code "10000" writes data.count
 * into the activity's orderNumTv, and any other code toasts the server's msg. onResponse only
 * delegates to the public handleResponse, which can also be called directly with a body.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FreeOrderCountResponseListener implements Response.Listener<String> {
    final FreeOrderActivity activity;

    FreeOrderCountResponseListener(FreeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A reply with no code throws JSONException, and the body is then ignored.
            if (object.getString("code").equals("10000")) {
                // getString also returns a numeric "count" as text. A missing "data" or "count" is
                // only logged.
                JSONObject jsonObject = object.getJSONObject("data");
                activity.orderNumTv.setText(jsonObject.getString("count"));
            } else {
                // A reply with no msg also throws here, so no toast is shown.
                Toast.makeText(activity.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
