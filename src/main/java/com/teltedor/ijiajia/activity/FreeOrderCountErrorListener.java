/*
 * Volley error callback for the free-order count request. It shows a short toast on
 * FreeOrderActivity's context and leaves the displayed count as it was.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teltedor.ijiajia.R;

class FreeOrderCountErrorListener implements Response.ErrorListener {
    final FreeOrderActivity activity;

    FreeOrderCountErrorListener(FreeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // Every Volley error, including a server error response, shows the same no-network
        // warning.
        Toast.makeText(activity.context, R.string.warning_no_net, Toast.LENGTH_SHORT).show();
    }
}
