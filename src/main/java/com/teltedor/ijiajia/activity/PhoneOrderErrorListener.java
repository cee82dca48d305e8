/*
 * Volley error callback for the phone booking request on the house type detail screen. The error
 * details are discarded, and the fixed text "网络异常" is shown as a toast.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a network-error toast. The screen's current view and data stay as they are.
 */
class PhoneOrderErrorListener implements Response.ErrorListener {

    final HouseTypeDetailsTwoActivity activity;

    PhoneOrderErrorListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
