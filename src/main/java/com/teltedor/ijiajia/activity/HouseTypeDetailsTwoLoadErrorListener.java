/*
 * Error callback for HouseTypeDetailsTwoActivity's detail load. Any Volley failure, whatever its
 * kind, calls the activity's showNoNet.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A request failure shows the no-net view. A bad response shows no-data instead.
 */
class HouseTypeDetailsTwoLoadErrorListener implements Response.ErrorListener {

    final HouseTypeDetailsTwoActivity activity;

    HouseTypeDetailsTwoLoadErrorListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showNoNet();
    }
}
