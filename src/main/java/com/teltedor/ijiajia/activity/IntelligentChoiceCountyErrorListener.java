/*
 * Volley error callback for the county request. Its body is empty, so the error object is ignored
 * and nothing is logged.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed county request leaves the county list as it was, with no message to the user.
 */
class IntelligentChoiceCountyErrorListener implements Response.ErrorListener {

    final IntelligentChoiceHouseActivity activity;

    IntelligentChoiceCountyErrorListener(IntelligentChoiceHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
