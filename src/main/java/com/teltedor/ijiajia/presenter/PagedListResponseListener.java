package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * The page field holds the load type (1 or 2) that was passed when the request was built.
 */
class PagedListResponseListener implements Response.Listener {
    final PagedListPresenter presenter;
    final int page;

    PagedListResponseListener(PagedListPresenter PagedListPresenter, int i) {
        this.presenter = PagedListPresenter;
        this.page = i;
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String s) {
        presenter.handleList(s, page);
    }
}
