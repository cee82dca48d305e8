/*
 * Handles the phone booking response for HouseTypeDetailsTwoActivity. On code "10000" it shows the
 * booking success dialog, closed by PhoneDialogOkListener; any other code shows the server's msg
 * as a short toast.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.parser.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneOrderResponseListener implements Response.Listener<String> {

    final HouseTypeDetailsTwoActivity activity;

    PhoneOrderResponseListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handlePhoneResult(response);
    }

    public void handlePhoneResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.getString("code");
            if (code.equals("10000")) {
                DialogUtil.showOrderSuccessDialog(activity, new PhoneDialogOkListener(this));
            } else {
                Toast.makeText(activity.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed response or a missing code or msg field is only logged, so the user sees
            // neither dialog nor toast.
            e.printStackTrace();
        }
    }
}
