package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * The page field actually holds the load type (1 refresh, 2 more), which handleList uses to
 * replace or append.
 */
class ListResponseListener implements Response.Listener {
    final ListPresenter presenter;
    final int page;

    ListResponseListener(ListPresenter listPresenter, int i) {
        this.presenter = listPresenter;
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
