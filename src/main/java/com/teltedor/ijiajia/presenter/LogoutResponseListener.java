/*
 * Volley success callback for InfoPresenter's logout request, routing the body through
 * handleResponse, so a successful logout changes nothing on the presenter.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

class LogoutResponseListener implements Response.Listener<String> {
    final InfoPresenter presenter;

    LogoutResponseListener(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    // the response is ignored
    public void handleResponse(String response) {
    }
}
