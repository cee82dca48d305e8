/*
 * Error callback for the remove-favorite request sent by HouseTypeDetailsClickListener. It reaches
 * the screen through parent.activity and shows one fixed toast for every kind of Volley error.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a network-error toast when removing a favorite fails. The collected state is left
 * unchanged.
 */
class HouseTypeDetailsCancelCollectErrorListener implements Response.ErrorListener {

    final HouseTypeDetailsClickListener parent;

    HouseTypeDetailsCancelCollectErrorListener(HouseTypeDetailsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(parent.activity.context, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
