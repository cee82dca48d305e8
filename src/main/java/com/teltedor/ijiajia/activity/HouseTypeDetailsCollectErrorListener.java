/*
 * Error callback for the add-favorite request from HouseTypeDetailsClickListener. Every Volley
 * failure gives the same fixed toast on the detail screen's context, with no retry.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a generic network-error toast when adding a favorite fails. The collected state is left
 * unchanged.
 */
class HouseTypeDetailsCollectErrorListener implements Response.ErrorListener {

    final HouseTypeDetailsClickListener parent;

    HouseTypeDetailsCollectErrorListener(HouseTypeDetailsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(parent.activity.context, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
