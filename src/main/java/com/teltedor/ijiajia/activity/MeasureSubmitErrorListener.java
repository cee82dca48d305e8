/*
 * Volley error callback for the reservation submit request started from
 * MeasureDesignClickListener. It ignores the error entirely.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MeasureSubmitErrorListener implements Response.ErrorListener {

    /**
     * Holds the click listener that issued the request; the empty callback never reads it.
     */
    final MeasureDesignClickListener parent;

    MeasureSubmitErrorListener(MeasureDesignClickListener parent) {
        this.parent = parent;
    }

    /**
     * A failed submit gives no feedback; the form stays as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // do nothing
    }
}
