/*
 * Volley error callback for the layouts request, forwarding every failure to the presenter's
 * layouts view as one fixed message.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every Volley error shows the same "网络异常" on layoutsView, and the error details are ignored.
 */
class LayoutsErrorListener implements Response.ErrorListener {

    final RequestListPresenter presenter;

    LayoutsErrorListener(RequestListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The view is looked up on the presenter when the error arrives, not when the listener is
        // built.
        presenter.layoutsView.showError("网络异常");
    }
}
