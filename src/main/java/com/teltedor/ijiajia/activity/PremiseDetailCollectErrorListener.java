/*
 * Volley error callback for the premise favorite request: any failure shows a short fixed toast,
 * reaching the context through the parent click listener's activity, and changes no favorite
 * state.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PremiseDetailCollectErrorListener implements Response.ErrorListener {

    final PremiseDetailClickListener parent;

    PremiseDetailCollectErrorListener(PremiseDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(parent.activity.context, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
