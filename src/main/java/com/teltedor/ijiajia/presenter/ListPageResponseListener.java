/*
 * Hands a reservation-list reply to RecordPresenter.handleList together with the load type set
 * when the request was built, so each reply keeps its own replace-or-append mode.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * The type field holds the load type passed to RecordPresenter.handleList.
 */
class ListPageResponseListener implements Response.Listener<String> {
    final RecordPresenter presenter;
    final int type;

    ListPageResponseListener(RecordPresenter presenter, int type) {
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
