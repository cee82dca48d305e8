/*
 * Ignores area list request failures, so the area page keeps whatever rows it had, or none if
 * nothing has loaded.
 */
package com.teltedor.ijiajia.d.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AreaListErrorListener implements Response.ErrorListener {

    final FilterMenuController owner;

    AreaListErrorListener(FilterMenuController filterMenuController) {
        owner = filterMenuController;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
