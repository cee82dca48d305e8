package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every Volley error shows the same "网络异常" on firstView, and the error details are ignored.
 */
class FirstErrorListener implements Response.ErrorListener {

    final RequestListPresenter presenter;

    FirstErrorListener(RequestListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.firstView.showError("网络异常");
    }
}
