/*
 * Shows the no-network view when the premise detail request fails, whatever kind of error Volley
 * reports.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PremiseDetailErrorListener implements Response.ErrorListener {

    final PremiseDeatilsActivity activity;

    PremiseDetailErrorListener(PremiseDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showNoNet();
    }
}
