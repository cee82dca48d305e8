/*
 * Error half of the booking submit request, paired with FreeOrderSubmitResponseListener. Both hold
 * the FreeOrderClickListener that sends the request.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FreeOrderSubmitErrorListener implements Response.ErrorListener {

    final FreeOrderClickListener owner;

    FreeOrderSubmitErrorListener(FreeOrderClickListener owner) {
        this.owner=owner;
    }

    /**
     * Network errors leave the page unchanged and show nothing.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
