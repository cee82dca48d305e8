/*
 * Volley error listener that drops every error, so a failed request gives no callback and no log.
 */
package com.teltedor.ijiajia.parser;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
