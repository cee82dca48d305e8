package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every Volley error shows the same "网络异常" on secondView, and the error details are ignored.
 */
class SecondErrorListener implements Response.ErrorListener {

    final RequestListPresenter presenter;

    SecondErrorListener(RequestListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.secondView.showError("网络异常");
    }
}
