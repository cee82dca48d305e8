/*
 * Volley error callback for the FreeInspectHomeActivity request. It shows the same toast whatever
 * the error kind, so timeouts and server errors look alike to the user.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teltedor.ijiajia.R;

class FreeInspectHomeErrorListener implements Response.ErrorListener {
    final FreeInspectHomeActivity activity;

    FreeInspectHomeErrorListener(FreeInspectHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * A Volley error on this request shows the no-network toast.
     */
    @Override
    public void onErrorResponse(VolleyError e) {
        Toast.makeText(activity.context, R.string.warning_no_net, Toast.LENGTH_SHORT).show();
    }
}
