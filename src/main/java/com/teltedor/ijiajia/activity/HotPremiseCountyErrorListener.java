/*
 * Error callback for HotPremiseActivity's county request. It holds the activity but never touches
 * it, so no message or retry follows a failure.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HotPremiseCountyErrorListener implements Response.ErrorListener {

    final HotPremiseActivity owner;

    HotPremiseCountyErrorListener(HotPremiseActivity owner) {
        this.owner = owner;
    }

    /**
     * On error the counties list keeps whatever it already held.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
