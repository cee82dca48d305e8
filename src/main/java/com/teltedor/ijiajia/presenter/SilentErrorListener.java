/*
 * Ignores request errors. InfoPresenter.logout passes it, so a failed sign-out request shows
 * nothing while the local session fields are still reset.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentErrorListener implements Response.ErrorListener {

    final InfoPresenter presenter;

    SilentErrorListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
