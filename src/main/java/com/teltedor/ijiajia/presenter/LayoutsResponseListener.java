/*
 * Volley success callback for the layouts request; it carries the type fixed when the request was
 * made and hands the raw body, with that type, to the presenter's parseLayouts.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * Keeps the query type, so a queued response is parsed later as a refresh (1) or an append.
 */
class LayoutsResponseListener implements Response.Listener<String> {

    final RequestListPresenter presenter;
    /**
     * Fixed per request, so two overlapping queries each parse with their own type.
     */
    final int type;

    LayoutsResponseListener(RequestListPresenter presenter,int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        dispatch(response);
    }

    public void dispatch(String response) {
        presenter.parseLayouts(response,type);
    }
}
