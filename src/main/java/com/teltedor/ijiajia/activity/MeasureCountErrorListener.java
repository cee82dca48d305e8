/*
 * Volley error callback for the reservation count request on the measure page. The VolleyError is
 * ignored, only the R.string.warning_no_net toast appears, and countTv keeps its text.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.teltedor.ijiajia.R;

/**
 * Any network failure of the count request shows the generic no-network toast.
 */
class MeasureCountErrorListener implements Response.ErrorListener {

    final MeasureDesignActivity activity;

    MeasureCountErrorListener(MeasureDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, R.string.warning_no_net,
                Toast.LENGTH_SHORT).show();
    }
}
