package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

class RefreshResponseHandler implements Response.Listener<String> {
    final InfoPresenter presenter;

    RefreshResponseHandler(InfoPresenter presenter) {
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
