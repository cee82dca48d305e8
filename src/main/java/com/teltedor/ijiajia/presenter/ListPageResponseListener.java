package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;

/**
 * The page field holds the load type passed to RecordPresenter.handleList.
 */
class ListPageResponseListener implements Response.Listener {
    final RecordPresenter presenter;
    final int page;

    ListPageResponseListener(RecordPresenter reservationPresenter, int i) {
        this.presenter = reservationPresenter;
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
