/*
 * Parses the JSON reply to the FreeInspectHomeActivity request. Code 10000 shows the success
 * dialog, whose button dismisses it and closes the screen; any other code shows the server's msg
 * as a toast.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.parser.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FreeInspectHomeResponseListener implements Response.Listener<String> {
    final FreeInspectHomeActivity activity;

    FreeInspectHomeResponseListener(FreeInspectHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getString throws when code is absent, so a reply such as one with only msg ends in
            // the catch and is only logged, with nothing shown to the user. Text that is not JSON
            // goes the same way.
            if (object.getString("code").equals("10000")) {
                DialogUtil.showOrderSuccessDialog(activity, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                });
            } else {
                Toast.makeText(activity.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
