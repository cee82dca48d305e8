package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * The type field holds the load type (1 or 2) that was passed when the request was built.
 */
class PagedListResponseListener implements Response.Listener<String> {
    final PagedListPresenter presenter;
    final int type;

    PagedListResponseListener(PagedListPresenter presenter, int type) {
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
