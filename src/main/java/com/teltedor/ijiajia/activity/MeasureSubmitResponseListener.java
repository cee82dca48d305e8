/*
 * Parses the submit reply for a reservation made through MeasureDesignClickListener. On code
 * "10000" it shows the order-success dialog on parent.activity and passes in a
 * FinishDialogListener built around this listener. Otherwise it shows the server's msg as a toast.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.parser.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reservation submit reply; on success it shows a dialog whose button closes the form.
 */
class MeasureSubmitResponseListener implements Response.Listener<String> {

    /**
     * parent.activity hosts the dialog and supplies the toast context.
     */
    final MeasureDesignClickListener parent;

    MeasureSubmitResponseListener(MeasureDesignClickListener parent) {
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
            // Any other code shows the server's msg and leaves the form open for another try.
            if (result.equals("10000")) {
                DialogUtil.showOrderSuccessDialog(parent.activity,
                        new FinishDialogListener(this)
                );
            } else {
                // A failure reply without "msg" makes getString throw, so the error is logged and
                // no toast appears.
                String msg = jobj.getString("msg");
                Toast.makeText(parent.activity.context, msg, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            // A body that isn't valid JSON is only logged, with no message to the user.
            e.printStackTrace();
        }
    }
}
