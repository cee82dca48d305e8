package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FreeInspectHomeErrorListener implements Response.ErrorListener {
    final FreeInspectHomeActivity activity;

    FreeInspectHomeErrorListener(FreeInspectHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * A Volley error on this request shows no message and changes nothing.
     */
    @Override
    public void onErrorResponse(VolleyError e) {
    }
}
