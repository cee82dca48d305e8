package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * The type field holds the load type (1 refresh, 2 more), which handleList uses to
 * replace or append.
 */
class ListResponseListener implements Response.Listener<String> {
    final ListPresenter presenter;
    final int type;

    ListResponseListener(ListPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String response) {
        presenter.handleList(response, type);
    }
}
