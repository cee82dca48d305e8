package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * The page field holds the load type (1 refresh, 2 more) that handleItems uses.
 */
class ItemListResponseListener implements Response.Listener {
    final ItemPresenter presenter;
    final int page;

    ItemListResponseListener(ItemPresenter PanoItemPresenter, int i) {
        this.presenter = PanoItemPresenter;
        this.page = i;
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String s) {
        presenter.handleItems(s, page);
    }
}
