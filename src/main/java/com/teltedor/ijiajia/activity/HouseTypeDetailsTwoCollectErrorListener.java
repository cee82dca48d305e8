/*
 * Error callback for HouseTypeDetailsTwoActivity's add-favorite request. It ignores what kind of
 * VolleyError arrived and shows one fixed toast on the activity's context.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a network-error toast when adding a favorite fails. The collected state is left unchanged.
 */
class HouseTypeDetailsTwoCollectErrorListener implements Response.ErrorListener {

    final HouseTypeDetailsTwoActivity activity;

    HouseTypeDetailsTwoCollectErrorListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
