/*
 * Volley error callback for the house type detail request: any network or server failure switches
 * HouseTypeDetailsActivity to its no-data view, whose retry button can reload.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HouseTypeDetailsErrorListener implements Response.ErrorListener {

    final HouseTypeDetailsActivity activity;

    HouseTypeDetailsErrorListener(HouseTypeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showNoData();
    }
}
