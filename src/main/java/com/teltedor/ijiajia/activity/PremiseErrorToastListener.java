package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PremiseErrorToastListener implements Response.ErrorListener {
    final PremiseDetailClickListener listener;

    PremiseErrorToastListener(PremiseDetailClickListener premisedetailclicklistener) {
        this.listener = premisedetailclicklistener;
    }

    /**
     * Every Volley error, whatever its cause, gets the same short toast. The duration 0 equals
     * Toast.LENGTH_SHORT, and nothing is retried.
     */
    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        Toast.makeText(listener.activity, "\u7F51\u7EDC\u5F02\u5E38", 0).show();
    }
}
