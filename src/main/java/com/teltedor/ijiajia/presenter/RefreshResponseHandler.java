package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

class RefreshResponseHandler implements Response.Listener {
    final InfoPresenter presenter;

    RefreshResponseHandler(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    // the response is ignored
    public void handleResponse(String response) {
    }
}
