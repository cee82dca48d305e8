/*
 * Volley error callback for the houses request, forwarding every failure to the presenter's houses
 * view as one fixed message.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every Volley error shows the same "网络异常" on housesView, and the error details are ignored.
 */
class HousesErrorListener implements Response.ErrorListener {

    final RequestListPresenter presenter;

    HousesErrorListener(RequestListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The view is looked up on the presenter when the error arrives, not when the listener is
        // built.
        presenter.housesView.showError("网络异常");
    }
}
