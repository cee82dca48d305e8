package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * The type field holds the load type (1 or 2) for the keyword search reply.
 */
class ItemPageResponseListener implements Response.Listener<String> {
    final ItemPresenter presenter;
    final int type;

    ItemPageResponseListener(ItemPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String response) {
        presenter.handleItems(response, type);
    }
}
