/*
 * Volley error callback for the premise details request. It keeps the activity it reports to and
 * ignores the kind of error, so timeouts and server errors end the same way.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any network failure on the details request switches the screen to the no-network state.
 */
class PremiseDetailsTwoErrorListener implements Response.ErrorListener {
    final PremiseDetailsTwoActivity activity;

    PremiseDetailsTwoErrorListener(PremiseDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showNoNet();
    }
}
