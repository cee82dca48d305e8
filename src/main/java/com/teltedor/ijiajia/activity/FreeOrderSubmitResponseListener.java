/*
 * Handles the booking submit reply for FreeOrderClickListener and reaches the activity through
 * owner.owner. A success finishes the activity, and any other code toasts the server's msg.
 * Malformed JSON or missing keys are only logged, so the page stays open.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FreeOrderSubmitResponseListener implements Response.Listener<String> {

    final FreeOrderClickListener owner;

    FreeOrderSubmitResponseListener(FreeOrderClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onResponse(String response) {
        onOrderResponse(response);
    }

    public void onOrderResponse(String response) {
        // Code "10000" means success: shows a toast and closes the booking page.
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("10000")) {
                Toast.makeText(owner.owner.context, "预约成功", Toast.LENGTH_SHORT).show();
                owner.owner.finish();
            } else {
                // A reply without msg throws here, and nothing is shown.
                String result = object.getString("msg");
                Toast.makeText(owner.owner.context, result, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
